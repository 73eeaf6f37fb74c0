/*
 * Declares the single injection entry point that fills a RecentMsgFragment from RecentMsgModule.
 */
package com.qk.recent.mvp;

import com.qk.recent.ui.RecentMsgFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = RecentMsgModule.class)
public interface RecentMsgComponent {
    void inject(RecentMsgFragment fragment);
}
