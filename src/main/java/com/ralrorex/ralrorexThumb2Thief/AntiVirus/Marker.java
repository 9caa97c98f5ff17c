/*
 * An empty interface that types implement only to tag themselves.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

public interface Marker {
}
