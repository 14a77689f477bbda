/*
 * Lifecycle steps that BaseActivity emits through its subject for bindToLifecycle to watch.
 */
package com.velvitor.app.base;

public enum LifecycleEvent {
    DESTROY, CREATE, START,PAUSE, STOP, RESUME, ATTACH, CREATE_VIEW, DESTROY_VIEW, DETACH;
}
