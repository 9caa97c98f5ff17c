/*
 * Turns one string value into a value of type T.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

public interface StringParser<T> {
    public T parse(String value);
}
