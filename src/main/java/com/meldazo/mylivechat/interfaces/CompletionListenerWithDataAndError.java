/*
 * Callback with one path for data alone and one for data plus an error.
 */
package com.meldazo.mylivechat.interfaces;

public interface CompletionListenerWithDataAndError<T,E> {

    void onDone(T data);

    void onDoneWithError(T data, E error);
}
