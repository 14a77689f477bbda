// Stand-in for the maker's library com.handongkeji: ICallback, a one-method result callback.
package com.handongkeji.interfaces;

public interface ICallback<T> {
    void call(T t);
}
