/*
 * Declares an empty public class in the object model package, with no members.
 */
package com.volcengine.tos.model.object;

public class AppendObjectInput_$$ExternalSynthetic0 {
}
