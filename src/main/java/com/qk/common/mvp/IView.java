package com.qk.common.mvp;

/**
 * What a presenter talks to.
 */
public interface IView {
}
