/*
 * Builds a home screen of course tiles, a one-image banner and a server-fed list, and can put a
 * rewarded video ad in front of each course. initView fills the tiles with images, mostly taken by
 * index from homeBgUrls, and requests the list. It then sets every tile click to store its key in
 * shipinType and call seeAD, and starts the banner. When C.isStartAD is set, seeAD offers the ad
 * that initAD loaded, and the ad's close callback reads shipinType so startVidePPt can pick which
 * course screen to open. With the flag clear, seeAD opens the course at once. setListener adds
 * pull-to-refresh, which checks connectivity after a short delay.
 */
package com.dalvitor.app.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bumptech.glide.Glide;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.BannerDetailActivity;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.HomePptListDetailActivity;
import com.dalvitor.app.activity.PPTVideoActivity01;
import com.dalvitor.app.activity.PptVideoDetailsActivity;
import com.dalvitor.app.activity.PsVideoDetailsActivity;
import com.dalvitor.app.adapter.HomePptListAdapter;
import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.data.PptHomeListBean;
import com.dalvitor.common.net.http.HttpFactory;
import com.dalvitor.common.net.http.HttpObserver;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PsHomeFragment extends BaseFragment {

    public static String isStart = "1";
    /**
     * Key of the last tapped tile. Each click listener sets it before calling seeAD, and
     * startVidePPt reads it later, possibly after an ad has played, so a newer tap replaces the
     * pending choice. It is empty until the first tap, and an empty or unknown key matches no case
     * in startVidePPt.
     */
    public String shipinType = "";
    public static String bannerUrl = "http://banner-page.example/s/promo";
    public Banner mBanner;
    /**
     * Filled only by initBgUrl, which appends rather than resets. A second call leaves twenty
     * entries whose first ten are unchanged, so the tile indexes still resolve to the same images.
     */
    ArrayList<String> homeBgUrls = new ArrayList<String>();
    private View rootView;
    /**
     * Created only in initAD, so it stays null unless C.isStartAD was true when initView ran.
     * seeAD reads it under the same flag.
     */
    private ATRewardVideoAd mATRewardVideoAd;
    private RecyclerView mRecyclerView3;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the attach flag has no effect and the inflated layout itself is
        // returned. It is kept in rootView because initView looks up its children through it.
        rootView = inflater.inflate(R.layout.fragment_ppt_home, null, true);
        return rootView;
    }

    private final int WC = -2;
    private final int FP = -1;

    @Override
    public void initView() {
        // The ad is created and its first load started here, before any tile can be tapped, so an
        // ad may already be ready by the first tap.
        if (C.isStartAD) {
            initAD();
        }
        // Must run before the Glide calls below. They read homeBgUrls indexes 0 to 9, so the list
        // needs at least ten entries or get() throws IndexOutOfBoundsException.
        initBgUrl();
        // These lookups go through rootView, but the tile click targets further down are looked up
        // through the host activity, so those ids must be reachable in the activity's view tree
        // when this runs.
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mRecyclerView3 = rootView.findViewById(R.id.mRecyclerView3);

        RoundCornerImageView riv_shipin_01 = rootView.findViewById(R.id.riv_shipin_01);
        RoundCornerImageView riv_shipin_02 = rootView.findViewById(R.id.riv_shipin_02);
        RoundCornerImageView riv_shipin_03 = rootView.findViewById(R.id.riv_shipin_03);
        RoundCornerImageView riv_shipin_04 = rootView.findViewById(R.id.riv_shipin_04);

        RoundCornerImageView home_ppt_rm01 = rootView.findViewById(R.id.home_ppt_rm01);
        RoundCornerImageView home_ppt_rm02 = rootView.findViewById(R.id.home_ppt_rm02);

        RoundCornerImageView riv_hot_01 = rootView.findViewById(R.id.riv_hot_01);
        RoundCornerImageView riv_hot_02 = rootView.findViewById(R.id.riv_hot_02);
        RoundCornerImageView riv_hot_03 = rootView.findViewById(R.id.riv_hot_03);
        RoundCornerImageView riv_hot_04 = rootView.findViewById(R.id.riv_hot_04);
        RoundCornerImageView riv_hot_05 = rootView.findViewById(R.id.riv_hot_05);
        RoundCornerImageView riv_hot_06 = rootView.findViewById(R.id.riv_hot_06);

        // Tiles take images in a fixed order: indexes 0 to 3 go to the four shipin tiles and 4 to
        // 9 to the six hot tiles, while the two rm tiles load literal addresses instead.
        Glide.with(getActivity()).load(homeBgUrls.get(0)).centerCrop().into(riv_shipin_01);
        Glide.with(getActivity()).load("http://res.1pwang.com/upload/20180828/eb3bb19a867177eaad97e6472477d2be.jpg").centerCrop().into(home_ppt_rm01);
        Glide.with(getActivity()).load("http://res.1pwang.com/upload/20180828/05f8c5a42846e1f6f8413640c3168752.jpg").centerCrop().into(home_ppt_rm02);

        Glide.with(getActivity()).load(homeBgUrls.get(1)).centerCrop().into(riv_shipin_02);
        Glide.with(getActivity()).load(homeBgUrls.get(2)).centerCrop().into(riv_shipin_03);
        Glide.with(getActivity()).load(homeBgUrls.get(3)).centerCrop().into(riv_shipin_04);

        Glide.with(getActivity()).load(homeBgUrls.get(4)).centerCrop().into(riv_hot_01);
        Glide.with(getActivity()).load(homeBgUrls.get(5)).centerCrop().into(riv_hot_02);
        Glide.with(getActivity()).load(homeBgUrls.get(6)).centerCrop().into(riv_hot_03);
        Glide.with(getActivity()).load(homeBgUrls.get(7)).centerCrop().into(riv_hot_04);
        Glide.with(getActivity()).load(homeBgUrls.get(8)).centerCrop().into(riv_hot_05);
        Glide.with(getActivity()).load(homeBgUrls.get(9)).centerCrop().into(riv_hot_06);

        // The banner view must be found here because initBanner, called at the end of this method,
        // configures and starts it.
        mBanner = rootView.findViewById(R.id.mBanner);
        initRv("PPT模板");
        CommonTitleBar titleBar = getActivity().findViewById(org.devio.hi.ui.R.id.titleBar);
        // Starts the list request; the result arrives later and reaches setAdapterRV only on
        // success.
        getApp_home_list();

        // Each of the twelve tile listeners only stores its own key and defers to seeAD. The key
        // strings must match the cases in startVidePPt exactly, or the tap ends with no screen
        // opened.
        getActivity().findViewById(R.id.ll_shipin_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_shipin_01";
                seeAD();
            }
        });
        getActivity().findViewById(R.id.ll_shipin_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_shipin_02";
                seeAD();
            }
        });
        getActivity().findViewById(R.id.ll_shipin_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_shipin_03";
                seeAD();
            }
        });
        getActivity().findViewById(R.id.ll_shipin_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_shipin_04";
                seeAD();
            }
        });
        getActivity().findViewById(R.id.ll_shipin_05).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_shipin_05";
                seeAD();
            }
        });
        getActivity().findViewById(R.id.ll_shipin_06).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_shipin_06";
                seeAD();
            }
        });

        getActivity().findViewById(R.id.ll_hot_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_hot_01";
                seeAD();
            }
        });
        getActivity().findViewById(R.id.ll_hot_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_hot_02";
                seeAD();
            }
        });
        getActivity().findViewById(R.id.ll_hot_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_hot_03";
                seeAD();
            }
        });
        getActivity().findViewById(R.id.ll_hot_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_hot_04";
                seeAD();
            }
        });
        getActivity().findViewById(R.id.ll_job_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_job_01";
                seeAD();
            }
        });
        getActivity().findViewById(R.id.ll_job_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_job_02";
                seeAD();
            }
        });
        initBanner();
    }

    /**
     * Requests the home list with three fixed string arguments and, on success, hands the
     * response's data list to setAdapterRV.
     */
    private void getApp_home_list() {
        // On failure a toast tells of it and the list keeps whatever adapter it had before. The
        // subscription is disposed by the activity's lifecycle, not the fragment's.
        HttpFactory.API_IP_1pwang(getActivity()).getApp_home_list("1", "30", "26")
                .compose(HttpObserver.schedulers(getActivity()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getActivity())))
                .subscribe(new HttpObserver<>(
                        (response) -> {
                            setAdapterRV(response.getData());
                        },
                        (e) -> {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                        }));
    }


    /**
     * Builds a fresh adapter for every non-empty result and installs it with a new vertical linear
     * layout manager, replacing any earlier adapter. A null or empty list leaves the current
     * adapter and rows as they are.
     */
    private void setAdapterRV(List<PptHomeListBean.DataBean> mList) {
        if (mList == null || mList.size() == 0) {
        } else {
            HomePptListAdapter mAdapter = new HomePptListAdapter(getActivity()) {
                @Override
                public void onBindView(BaseRecyclerHolder holder, int position) {
                    // Rows are read by position from the captured mList rather than from the
                    // adapter, so the item count set through updateData and this list must be the
                    // same list, as they are here.
                    PptHomeListBean.DataBean bean = mList.get(position);
                    RoundCornerImageView riv_item = holder.getView(R.id.iv_image);
                    Glide.with(getActivity()).load(bean.getImage()).into(riv_item);
                    TextView tv_title = holder.getView(R.id.tv_title);
                    LinearLayout ll_item = holder.getView(R.id.ll_item);
                    TextView tv_content = holder.getView(R.id.tv_content);
                    TextView tv_num = holder.getView(R.id.tv_num);
                    // The hit count is shown followed by a fixed suffix; a getPost_hits value of
                    // 120 shows as 120 with the suffix text after it.
                    tv_num.setText(bean.getPost_hits() + "次点击");
                    tv_title.setText(bean.getPost_title());
                    tv_content.setText(bean.getPost_excerpt());
                    ll_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), HomePptListDetailActivity.class);
                            // The id is turned into a string by appending an empty string, so a
                            // numeric id of 57 arrives as the string extra "57" under the key id.
                            intent.putExtra("id",bean.getId() + "");
                            startActivity(intent);
                        }
                    });
                }
            };
            mAdapter.updateData(mList);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
            mRecyclerView3.setLayoutManager(linearLayoutManager);
            mRecyclerView3.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends the ten tile image addresses in the order initView reads them by index. Adding,
     * removing or reordering entries here changes which tile shows which image, and fewer than ten
     * breaks the reads.
     */
    private void initBgUrl() {
        homeBgUrls.add("http://res.1pwang.com/upload/20180825/2e0f6f2f5398e8eab265d0aaf4f61705.jpg");
        homeBgUrls.add("http://res.1pwang.com/upload/20180824/095d08c189a0c22e965c1eddb66ab357.jpg");
        homeBgUrls.add("http://res.1pwang.com/upload/20180825/baaa08f2f25188efafac045a0bd6d662.jpg");
        homeBgUrls.add("http://res.1pwang.com/upload/20180825/0811ab6230c16021efe3e257304482c9.jpg");
        homeBgUrls.add("http://res.1pwang.com/upload/20180825/ad5d3b037cd8d8f25e44ed3169857ed3.jpg");
        homeBgUrls.add("http://res.1pwang.com/upload/20180825/fdeb95ec9d9ce49335120730f5323c24.jpg");
        homeBgUrls.add("http://res.1pwang.com/upload/20190902/6cfb153a0bf41b51dd46687e96ce2ae9.jpg");
        homeBgUrls.add("http://res.1pwang.com/upload/20190902/28f5a45a04f94a640e8bd67d435f3c38.jpg");
        homeBgUrls.add("http://res.1pwang.com/upload/20190708/52fc959ff0c0bc6fa3a58af1205adff8.jpg");
        homeBgUrls.add("http://res.1pwang.com/upload/20190409/535810f0666872f5a7a6fdd314e99488.jpg");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ppt_home;
    }

    @Override
    public void setListener() {
        // The refresh result is handled half a second after the pull, on a Handler tied to the
        // looper of the thread that calls onRefresh.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have left its activity during the delay. getActivity
                        // would then return null and the calls below would fail, so the callback
                        // stops early.
                        if (getActivity() == null) return;
                        // Both branches end the refresh indicator; the offline branch also shows a
                        // toast.
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishRefresh();
                            initRv(type);
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself connected. No active
     * network, as in airplane mode, gives false. It needs an attached activity for
     * getSystemService.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    /**
     * Sets up a banner with a single local image and a single title taken from
     * MainActivityJava.bannerContent. Images and titles pair up by position, so both lists hold
     * one entry.
     */
    private void initBanner() {
        List images = new ArrayList();
        ArrayList<String> bannerTitles = new ArrayList<>();
        bannerTitles.add(MainActivityJava.bannerContent);
        images.add(R.mipmap.bg_home_top);
        //设置banner样式
        mBanner.setBannerStyle(5);
        //设置图片加载器
        mBanner.setImageLoader(new MyLoader());
        //设置图片集合
        mBanner.setImages(images);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        mBanner.setBannerTitles(bannerTitles);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置是否自动轮播（不设置则默认自动）
        mBanner.isAutoPlay(true);
        //设置指示器的位置，小点点，左中右。
        //banner设置方法全部调用完毕时最后调用
        mBanner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // With one image, only position 0 can occur, and it opens BannerDetailActivity;
                // any other position would do nothing.
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), BannerDetailActivity.class);
                    startActivity(intent);
                }
            }
        }).start();
    }

    /**
     * Attaches a listener that keeps an ad queued. A failed load starts another load at once, and
     * after the ad closes the chosen course opens and a new ad loads for the next tap.
     */
    private void initAD() {
        mATRewardVideoAd = new ATRewardVideoAd(getActivity(), "YOUR_PLACEMENT_ID");
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                mATRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo ATAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo ATAdInfo) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // The course opens on close whether or not onReward fired, using whatever
                // shipinType holds at that moment.
                startVidePPt();
                mATRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }

            @Override
            public void onReward(ATAdInfo entity) {
            }
        });
        mATRewardVideoAd.load();
    }

    /**
     * Maps the stored tile key to a course file name and opens a detail screen with it.
     * ll_shipin_03 alone goes to PptVideoDetailsActivity through StartActJson; every other case
     * goes to PsVideoDetailsActivity through StartActJson2. ll_shipin_02 and ll_shipin_04 open the
     * same file, and an empty or unrecognised key falls through the switch and opens nothing.
     */
    public void startVidePPt() {
        switch (shipinType) {
            case "ll_shipin_01":
                StartActJson2("PS肖像美容.json");
                break;
            case "ll_shipin_02":
                StartActJson2("图层样式详细解析课.json");
                break;
            case "ll_shipin_03":
                StartActJson("详细讲讲通道与蒙版的应用.json");
                break;
            case "ll_shipin_04":
                StartActJson2("图层样式详细解析课.json");
                break;
            case "ll_shipin_05":
                StartActJson2("PS从入门到精通.json");
                break;
            case "ll_shipin_06":
                StartActJson2("PS颜色原理.json");
                break;
            case "ll_hot_01":
                StartActJson2("详细讲解用笔刷绘画.json");
                break;
            case "ll_hot_02":
                StartActJson2("让你成为PS界的高级调色师.json");
                break;
            case "ll_hot_03":
                StartActJson2("Excel2019基本操作入门篇.json");
                break;
            case "ll_hot_04":
                StartActJson2("Excel2019数据操作进阶篇.json");
                break;
            case "ll_job_01":
                StartActJson2("ppt2016入门篇.json");
                break;
            case "ll_job_02":
                StartActJson2("WORD从入门到精通.json");
                break;
        }
    }

    /**
     * 点击免费视频部分操作
     */
    private void seeAD() {
        // With ads on, this relies on initAD having created mATRewardVideoAd. A ready ad is
        // offered in a dialog. When no ad is ready, the tap only starts a load, so the user must
        // tap again once the ad has loaded.
        if (C.isStartAD) {
            if (mATRewardVideoAd.isAdReady()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("观看广告后，免费观看视频教学");
                builder.setPositiveButton("看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opening the course is left to onRewardedVideoAdClosed, not done here.
                        mATRewardVideoAd.show(getActivity());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling keeps shipinType set but opens nothing; a later tap
                        // overwrites it.
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else {
                mATRewardVideoAd.load();
            }
        } else {
            // With ads off, the course opens right away from the current shipinType.
            startVidePPt();

        }
    }

    public void StartAct(String id) {
        Intent intent = new Intent(getActivity(), PPTVideoActivity01.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Sends the course file name as the string extra named type to PptVideoDetailsActivity.
     */
    public void StartActJson(String json) {
        Intent intent = new Intent(getActivity(), PptVideoDetailsActivity.class);
        intent.putExtra("type", json);
        startActivity(intent);
    }

    /**
     * Same extra and key as StartActJson, but the target screen is PsVideoDetailsActivity.
     */
    public void StartActJson2(String json) {
        Intent intent = new Intent(getActivity(), PsVideoDetailsActivity.class);
        intent.putExtra("type", json);
        startActivity(intent);
    }

    /**
     * Passed to initRv on each successful refresh; initView passes the same literal directly.
     */
    private String type = "PPT模板";

    private void initRv(String type) {
    }

    /**
     * Image loader hook for the banner. path is whatever object was placed in the images list,
     * here a mipmap resource id, which Glide accepts as a model.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
