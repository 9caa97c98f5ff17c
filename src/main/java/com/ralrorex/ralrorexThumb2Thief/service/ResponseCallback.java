package com.ralrorex.ralrorexThumb2Thief.service;

/** Receives the body of a PostRequestTask on the main thread, or null when the request failed. */
public interface ResponseCallback {
    void onResponse(String response);
}
