/*
 * Receives one value of type T and returns nothing, so it serves as a simple listener.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

public interface Callback2<T> {
    void accept(T t);
}
