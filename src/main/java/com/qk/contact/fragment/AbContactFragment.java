/*
 * Builds a contact list screen and routes its events to subclass hooks. onCreateView inflates the
 * layout and wires one ContactAdapter, the section header decoration and the side index bar to the
 * same mDatas list and layout manager. It then forwards refresh, load-more, typing, search-button,
 * row and menu events to the abstract or empty protected methods below. The view fields stay null
 * until onCreateView has run.
 */
package com.qk.contact.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.qk.common.base.BaseFragment;
import com.qk.contact.R;
import com.qk.contact.adapter.ContactAdapter;
import com.qk.contact.base.ContactBean;
import com.qk.contact.decoration.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact list: a search box, the rows (with a swipe menu) under an index bar, pull down to
 * refresh and pull up to load more. Subclasses fill mDatas and answer the clicks.
 */
public abstract class AbContactFragment<T extends BaseIndexPinyinBean & ContactBean> extends BaseFragment {
    /**
     * Handed as one object to the adapter, the header decoration and the index bar in
     * onCreateView; reassigning this field afterwards does not change what they were given.
     */
    protected List<T> mDatas = new ArrayList<>();
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView mRecyclerView;
    protected IndexBar mIndexBar;
    protected SuspensionDecoration mDecoration;
    protected ContactAdapter<T> mAdapter;
    protected EditText mSearchInput;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_fragment, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mIndexBar = view.findViewById(R.id.index_bar);
        mSearchInput = view.findViewById(R.id.search_input);

        // An anonymous adapter subclass turns the adapter's row and menu taps into this fragment's
        // itemClicked and menuClicked calls, keeping the element type T.
        mAdapter = new ContactAdapter<T>(mContext, mDatas) {
            @Override
            protected void onItemClick(T item, int position) {
                itemClicked(item, position);
            }

            @Override
            protected void onMenuClick(T item, int position) {
                menuClicked(item, position);
            }
        };
        // One manager serves both the list and the index bar.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mDecoration = new SuspensionDecoration(mContext, mDatas);
        mRecyclerView.addItemDecoration(mDecoration);
        // Added after the header decoration, so RecyclerView draws the divider after it in each
        // pass.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        mIndexBar.setmPressedShowTextView((TextView) view.findViewById(R.id.side_bar_hint))
                .setNeedRealIndex(true)
                .setmLayoutManager(manager)
                .setmSourceDatas(mDatas);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refresh(layout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadMore(layout);
            }
        });
        // Only afterTextChanged acts; each edit sends the whole current text, which is an empty
        // string once the box is cleared.
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dynamicSearch(s.toString());
            }
        });
        // The button sends the box's text as it is at the moment of the tap, separately from
        // dynamicSearch.
        view.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSearch(mSearchInput.getText().toString());
            }
        });
        return view;
    }

    /**
     * Receives the refresh layout so the subclass can end the pull-down animation once its data
     * arrives.
     */
    protected abstract void refresh(RefreshLayout refreshLayout);

    protected abstract void loadMore(RefreshLayout refreshLayout);

    /**
     * Required; the menu and search hooks below default to doing nothing.
     */
    protected abstract void itemClicked(T item, int position);

    /**
     * The swipe menu's "删除" of a row.
     */
    protected void menuClicked(T item, int position) {
    }

    /**
     * The search text as it is typed.
     */
    protected void dynamicSearch(String newText) {
    }

    /**
     * The search text when the search button is pressed.
     */
    protected void clickSearch(String newText) {
    }
}
