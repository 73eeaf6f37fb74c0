package com.qk.common.mvp;

/**
 * Where a presenter gets its data.
 */
public interface IModel {
}
