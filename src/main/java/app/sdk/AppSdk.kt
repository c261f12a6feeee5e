/*
 * AppSdk is UserDataSource under another name; it declares no members of its own.
 */
package app.sdk

class AppSdk : UserDataSource()
{

}
