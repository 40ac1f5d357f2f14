/*
 * Runs a text search and shows the returned items in a two-column grid. The search field feeds
 * getLeftList from two places: the search button and the keyboard's search action. Each response
 * builds a fresh adapter over the returned list and switches between the grid and the empty-result
 * layout. Pull-to-refresh only waits 500 ms, checks connectivity and ends its indicator.
 * setListener depends on mRefreshLayout having been found in initView.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.adapter.PptRightAdapter;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.PPtTemplateBean;
import com.dalvitor.common.net.http.HttpFactory;
import com.dalvitor.common.net.http.HttpObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

public class SearchActivity extends BaseActivity {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * The search button; besides starting a search, its window token is used to hide the soft
     * keyboard.
     */
    private TextView tv_sousuo;
    /**
     * Shown in place of the grid when a search returns no items, and hidden again when a search
     * returns any.
     */
    private LinearLayout ll_zwsj;

    /**
     * Starts this activity with the given id stored under the extra key "id", which initView reads
     * back.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        // This id and the title bar's id come from the org.devio.hi.ui resource class, so
        // activity_search must contain views with those ids or findViewById returns null.
        mRecyclerView = findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        final EditText et_sousuo = findViewById(R.id.et_sousuo);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_sousuo.setText("");
            }
        });
        // Hides the keyboard, then searches with the trimmed text; unlike the editor action, an
        // empty or blank field still sends a request with an empty term.
        findViewById(R.id.tv_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputKeyboard(tv_sousuo);
                String sousuo = et_sousuo.getText().toString().trim();
                getLeftList(sousuo);
            }
        });
        ll_zwsj = findViewById(R.id.ll_zwsj);
        String id = getIntent().getStringExtra("id");


        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        // The same EditText as et_sousuo, looked up a second time for the editor-action listener.
        final EditText mEditText = findViewById(R.id.et_sousuo);//获取输入框
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {//设置监听
            @Override
            public boolean onEditorAction(TextView arg0, int actionId,
                                          KeyEvent arg2) {
                // Returning false for other actions lets the system handle them as usual, while
                // the search action is always consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 修改回车键功能
                    // 进行搜索操作的方法，在该方法中可以加入mEditText的非空判断
                    String text = mEditText.getText().toString();
                    // Only an exactly empty field is skipped; the text is not trimmed here, so "
                    // " is sent as typed, whereas the button would send "".
                    if (TextUtils.isEmpty(text)) return true;
                    getLeftList(text);


                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A Handler made this way uses the calling thread's Looper, so the Runnable runs
                // on that thread about 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both branches end the refresh; only the offline branch shows a toast,
                        // and neither reloads the search results.
                        if (!isOnline()) {
                            AppToastMgr.shortToast(SearchActivity.this, "网络错误");
                            mRefreshLayout.finishRefresh();
                            return;
                        } else {
                            mRefreshLayout.finishRefresh(); }



                    }
                }, 500);
            }
        });
    }


    /**
     * Requests page 1 with up to 50 items for the given term, passing an empty second argument.
     * AutoDispose ties the subscription to the activity's lifecycle, so the result callback is
     * dropped once the matching end event occurs. Each success replaces the previous adapter and
     * layout manager rather than appending to them.
     */
    private void getLeftList(String search) {
        HttpFactory
                .API_IP_pptjianli(this)
                .getArticleList(search, "", 1, 50)
                .compose(HttpObserver.schedulers(this))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<>(bean -> {

                    final List<PPtTemplateBean.DataBean.ListBean> list = bean.getData().getList();
                    // With zero items the toast and the empty layout appear and the grid is
                    // hidden, but an adapter is still built over the empty list.
                    if (list.size() == 0) {
                        AppToastMgr.shortToast(this, "抱歉,没有搜索到PPT模板！");
                        ll_zwsj.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        ll_zwsj.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    // onBindView reads rows from the captured list by position, so it must be the
                    // same list handed to updateData below.
                    PptRightAdapter adapter = new PptRightAdapter(this) {
                        @Override
                        public void onBindView(BaseRecyclerHolder holder, int position) {
                            final PPtTemplateBean.DataBean.ListBean item = list.get(position);
                            final TextView title = holder.getView(R.id.tvTitle);
                            final ImageView picUrl = holder.getView(R.id.picUrl);
                            final TextView clicknum = holder.getView(R.id.clicknum);

                            Glide.with(SearchActivity.this).load(item.getImg()).into(picUrl);
                            holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转详情页
                                    PptDetailActivity.launch(SearchActivity.this, item.getArticle_id());
                                }
                            });
                            clicknum.setText("下载量：" + item.getClicknum());
                            title.setText(item.getTitle());

                        }
                    };
                    adapter.updateData(list);
                    //适配器内容
                    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    mRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();


                }, e -> {
                    // Errors only show a toast; the grid, the empty layout and any earlier results
                    // stay as they were.
                    AppToastMgr.shortToast(this, "网络错误");
                }));
    }


    /**
     * Hides the soft keyboard of the window that holds the given view; flag 0 asks for no special
     * hide behaviour.
     */
    protected void hideInputKeyboard(View tv) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tv.getWindowToken(), 0);
    }

    protected void showInputKeyboard(View tv) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(tv, 0);
    }

    /**
     * True only when there is an active network and it reports being connected;
     * getActiveNetworkInfo returns null when there is no default network.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

}
