package com.qk.common.base;

/**
 * One action to run, e.g. when a tile is tapped.
 */
public interface DoIt {
    /**
     * A single method, so a lambda can implement it.
     */
    void doSth();
}
