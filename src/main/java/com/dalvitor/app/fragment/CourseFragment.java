/*
 * Fetches a course list from the service at Constant.PS_URL and shows it as a vertical list whose
 * rows open a video detail screen. initView looks up views in the rootView inflated by
 * onCreateView, so onCreateView must have run first. initView then enqueues two Retrofit calls:
 * initRV posts a fixed PsDetilsInfo payload and only logs the reply, while initRVList posts a
 * PsListInfo payload, parses the reply with Gson and hands the course list to setAdapter.
 * Pull-to-refresh checks connectivity after 500 ms and reruns both calls; load-more only advances
 * page.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.PsVideoDetailsActivity2;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.app.data.PsDetilsInfo;
import com.dalvitor.app.data.PsListInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CourseFragment extends BaseFragment {

    /**
     * Every view lookup in initView, and the toast context in initRVList's onFailure, go through
     * this view.
     */
    private View rootView;
    private String search = "";
    private RecyclerView mRecyclerView_left, mRecyclerView_right;
    private SmartRefreshLayout mRefreshLayout;
    private ArrayList<LeftListBean> mList_left = new ArrayList<LeftListBean>();
    private ArrayList mList_right = new ArrayList();
    /**
     * Reset to 1 by a refresh and incremented by each load-more.
     */
    private int page = 1;
    PSListAdapter mPSListAdapter;
    String mType = "";
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, attachToRoot has no effect and the inflated root of frgment_course
        // is returned, without layout params from a container.
        rootView = inflater.inflate(R.layout.frgment_course, null, true);

        return rootView;
    }

    /**
     * onCreateView inflates frgment_course instead and initView searches that view, so the views
     * used here come from frgment_course.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frgment_template;
    }

    @Override
    public void initView() {

        CommonTitleBar titleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);

        titleBar.setVisibility(View.VISIBLE);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);

        initRV();
        initRVList();
    }

    /**
     * The Retrofit instance has no converter factory, so the call yields a raw ResponseBody that
     * is parsed by hand with Gson below.
     */
    private void initRVList() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.PS_URL)
                .build();
        APi apiService = retrofit.create(APi.class);
        PsListInfo psListInfo = new PsListInfo();
        psListInfo.setType("ALL");
        psListInfo.setClassify("MANICURE");
        psListInfo.setStart("0");
        psListInfo.setCount("50");
        psListInfo.setCid("005");
        // Gson writes the fields under their declared names, so the body sent is
        // {"Type":"ALL","Classify":"MANICURE","Start":"0","Count":"50","Cid":"005"} with a JSON
        // content type; FormBody.create here is the inherited RequestBody factory, not a form
        // encoder.
        Call<ResponseBody> call = apiService.getPS_List(FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(psListInfo)));
        // On Android, Retrofit delivers these callbacks on the main thread, which lets them touch
        // the views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The indicators are ended before parsing, so they stop even when the body is null
                // or cannot be parsed.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (response != null && response.body() != null) {
                    try {
                        // string() reads the whole body and closes it, so it can be read only
                        // once; a read error lands in the catch below.
                        String json = response.body().string();
                        Log.e("jsonlly2", json);
                        PSlistBean p = new Gson().fromJson(json, PSlistBean.class);
                        // Gson returns null for an empty body, and in that case the current list
                        // is left as it is.
                        if (p == null) return;
                        List<PSlistBean.CourseListBean> courseList = p.getCourseList();
                        setAdapter(courseList);
                        mRefreshLayout.finishRefresh();
                    } catch (IOException | JsonParseException e) {
                        Log.e("jsonlly2", e.toString());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A failure ends both indicators and shows a toast; the list keeps its earlier
                // contents.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                AppToastMgr.shortToast(rootView.getContext(), "网络错误");
            }
        });

    }

    /**
     * Sends a PsDetilsInfo with a fixed courseid and cid and an empty uid and session through the
     * same getPS_List call as initRVList; the reply is logged and not shown.
     */
    private void initRV() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.PS_URL)
                .build();
        APi apiService = retrofit.create(APi.class);
        PsDetilsInfo psDetilsInfo = new PsDetilsInfo();
        psDetilsInfo.setUid("");
        psDetilsInfo.setCourseid("1276");
        psDetilsInfo.setCid("006");
        psDetilsInfo.setSession("");
        Call<ResponseBody> call = apiService.getPS_List(FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(psDetilsInfo)));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (response != null && response.body() != null) {
                    try {
                        String json = response.body().string();
                        Log.e("jsonlly", json);
                        mRefreshLayout.finishRefresh();
                    } catch (IOException e) {
                        Log.e("jsonlly", e.toString());
                        e.printStackTrace();
                    }
                }
            }

            // Nothing happens on failure, so in that case only initRVList's callbacks end the
            // indicators.
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            }
        });

    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // After 500 ms, when online, page is reset to 1 and initRV and initRVList run; their
                // responses stop the refresh indicator. Offline, it stops at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached during the 500 ms wait; returning
                        // here keeps isOnline from calling getActivity() on null.
                        if (getActivity() == null) return;
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            mRefreshLayout.finishRefresh();
                            return;
                        } else {
                            page = 1;
                            initRV();
                            initRVList();
                        }

                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only the counter moves: no request is sent and finishLoadMore is not called
                // here, so the indicator stops only when an initRV or initRVList reply ends it.
                page++;
            }
        });

    }

    /**
     * Builds a new adapter over the given list each time and installs it with a vertical
     * LinearLayoutManager, replacing whatever list was shown.
     */
    private void setAdapter(final List<PSlistBean.CourseListBean> list) {
        mPSListAdapter = new PSListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, final int position) {
                // Rows are read from the captured list, the same one passed to updateData, so the
                // two must stay in step.
                final PSlistBean.CourseListBean bean = list.get(position);
                final TextView title = holder.getView(R.id.tv_title);
                final RoundCornerImageView cover = holder.getView(R.id.iv_image);
                title.setText(bean.getCoursename());
                // Every row shows the bundled logo image; nothing from the bean is loaded into the
                // cover.
                Glide.with(getActivity()).load(R.mipmap.logo).into(cover);

                // Concatenating with "" turns the course id into a String for the launch call.
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       //跳转详情页

                        PsVideoDetailsActivity2.launch(getActivity(), bean.getCourseid()+"");

                    }
                });


            }
        };
        mPSListAdapter.updateData(list);
        //适配器内容
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_right.setAdapter(mPSListAdapter);
        mPSListAdapter.notifyDataSetChanged();


    }


    /**
     * Needs an attached fragment, since getActivity() is dereferenced; the refresh task checks
     * this before calling.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }


    /**
     * Opens ResourceDetailActivity with the given text stored under the extra key "json".
     */
    public void startAct(String json) {

        Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
        intent.putExtra("json", json);
        startActivity(intent);
        return;
    }
}
