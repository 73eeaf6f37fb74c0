package com.evlevia.sosjj.activity;

/**
 * Base of the sosjj screens that have no presenter: the common activity base (language, toasts, loading).
 */
public class BaseActivity extends com.qk.common.base.BaseActivity {
}
