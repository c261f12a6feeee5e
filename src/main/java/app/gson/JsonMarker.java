/*
 * Empty marker interface whose only content is the a_2 annotation.
 */
package app.gson;

import ho.a_2;

@a_2
public interface JsonMarker {
}
