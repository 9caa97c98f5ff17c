/*
 * Supplies a set of items of type T each time items is called.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import java.util.Set;

public interface SetSupplier<T> {
    public Set<T> items();
}
