/*
 * Wraps one int value, set by the constructor and readable through the public field or
 * getBusinessTypes.
 */
package app.messages;

public class BusinessTypeInfo {
    public int businessTypes; // 区分业务类型

    public BusinessTypeInfo(int businessTypes) {
        this.businessTypes = businessTypes;
    }

    public int getBusinessTypes() {
        return businessTypes;
    }

}
