/*
 * Launch screen that asks for user consent, starts crash reporting and analytics, and then either
 * shows a splash ad or goes straight to the main screen. initView fires an asynchronous request
 * whose answer can switch C.isStartAD on or off. The flag is read again only when the delayed task
 * runs, so a reply that arrives before then changes the choice. Each ad outcome that ends the
 * splash (dismissal, no ad, or a click) calls jumpToMainActivity, and the hasHandleJump flag makes
 * navigation and finish happen once.
 */
package com.dalvitor.app.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdListener
import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr
import com.meituan.android.walle.WalleChannelReader
import com.dalvitor.app.R
import com.dalvitor.app.net.APi
import com.dalvitor.app.net.Constant
import com.dalvitor.common.param.SPKeys
import com.dalvitor.common.util.ARouterUtil
import com.dalvitor.common.util.SPUtils
import com.dalvitor.common.view.PrivacyDialog
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.dalvitor.app.data.MockBean
import java.io.IOException
import kotlinx.android.synthetic.main.activity_splash.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class SplashActivity : FragmentActivity(), ATSplashAdListener {

    /**
     * Set on the first call to jumpToMainActivity, so later ad callbacks cannot open the main
     * screen a second time.
     */
    var hasHandleJump = false
    /**
     * Wait in milliseconds before choosing between the ad and the main screen. With the ad off at
     * start, the network reply has up to 2000 ms to turn it on.
     */
    var splashDelay: Long = 2000
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // If the ad is already on, no wait is needed, so the choice is made on the next
        // message-loop pass.
        if (C.isStartAD){
            splashDelay=0
        }
        
        initView()


    }


    fun initView() {

        // No converter is added, so the call yields a raw ResponseBody that is parsed by hand with
        // Gson below.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(Constant.mockUrl)  //这里填写的URL一定要以 / 结尾
            .build()

        val aPi: APi = retrofit.create(APi::class.java)
        val call: Call<okhttp3.ResponseBody> = aPi.getMock("ps")


        // enqueue returns at once, and the privacy and delay logic below runs without waiting for
        // the reply.
        call.enqueue(object : Callback<okhttp3.ResponseBody?> {
            override fun onResponse(
                call: Call<okhttp3.ResponseBody?>,
                response: Response<okhttp3.ResponseBody?>
            ) {

                var string: String = ""
                try {

                    // A response without a body becomes an empty string instead of a null pointer
                    // error.
                    string = response.body()?.string() ?: ""
                    Log.e("JWWSDK", string)

                    val gson: Gson = Gson()

                    // Gson returns null for empty input, so an empty body reaches the checks below
                    // as a null bean and changes nothing.
                    val bean: MockBean? = gson.fromJson<MockBean>(string, MockBean::class.java)
                    // A value of 0 turns the ad off and 1 turns it on; any other value, an error
                    // status or an unreadable answer leaves C.isStartAD as it was.
                    if (bean?.getIsHuaWei() == 0) {
                        C.isStartAD = false

                    }
                    if (bean?.getIsHuaWei() == 1) {
                       C.isStartAD = true

                    }




                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(call: Call<okhttp3.ResponseBody?>, t: Throwable) {
                Log.e("JWWSDK", t.toString())

            }
        })


        // Consent was stored on an earlier launch, so the dialog is skipped and the SDKs start
        // right away.
        if (SPUtils.getBoolean(this, SPKeys.getPrivacyKey(this))) {
            mQMUIEmptyView.setLoadingShowing(true)
            CrashReport.initCrashReport(
                applicationContext,
                "YOUR_BUGLY_APP_ID",
                false
            )

            /*初始化友盟*/initUmeng()
            // The ad-or-main decision is taken when this task fires, not now, so it sees any
            // C.isStartAD change made by the reply.
            mQMUIEmptyView.postDelayed({
                if (C.isStartAD){
                    initAD()
                }else {
                    jumpToMainActivity()
                }

            }, splashDelay)
            initData()
            // Returning here keeps the privacy dialog from being built once consent is already
            // stored.
            return
        }

        var privacyDialog =PrivacyDialog(this, object : PrivacyDialog.PrivacyListener {
            // Refusing consent closes the splash, and no SDK is started.
            override fun onCancel() {
                finish()
            }

            override fun onAgreed() {
                CrashReport.initCrashReport(
                    applicationContext,
                    "YOUR_BUGLY_APP_ID",
                    false
                )
                initUmeng()
                // Storing the flag makes the next launch take the direct path above.
                SPUtils.put(
                    this@SplashActivity, SPKeys.getPrivacyKey(
                        this@SplashActivity
                    ), true
                )
                mQMUIEmptyView.setLoadingShowing(true)
                mQMUIEmptyView.postDelayed({
                    if (C.isStartAD){
                        initAD()
                    }else {
                        jumpToMainActivity()
                    }
                }, splashDelay)
            }
        })

        privacyDialog.show()
        // Runs while the dialog is showing, so the version label is already filled in behind it.
        initData()
    }

    fun initData() {

        // Shows the app name and version name separated by a single space.
        tvVersionName.text = "${AppApplicationMgr.getAppName(this)} ${AppApplicationMgr.getVersionName(
            this
        )}"

    }

    var splashAd: ATSplashAd? = null
    fun initAD() {

        //1.创建 SplashContainer
        val splashContainer: FrameLayout = findViewById(R.id.splash_ad_container)
        //2.设置宽高
        val params = splashContainer.layoutParams
        // Landscape gives the ad 90% of the screen width, and every other orientation gives it 85%
        // of the height. For example, a 2000-pixel-tall portrait screen yields a 1700-pixel
        // container.
        val orientation: Int = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            params.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            params.height = resources.displayMetrics.heightPixels
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            params.width = resources.displayMetrics.widthPixels
            params.height = (resources.displayMetrics.heightPixels * 0.85).toInt()
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            params.width = resources.displayMetrics.widthPixels
            params.height = (resources.displayMetrics.heightPixels * 0.85).toInt()
        }
        splashAd = ATSplashAd(
            this,
            splashContainer,
            "YOUR_SPLASH_PLACEMENT_ID",
            null,
            this
        )
        // A cached ad is shown at once; otherwise loadAd starts a request and onAdLoaded shows the
        // ad when it arrives.
        val isAdReady = splashAd?.isAdReady!!
        when (isAdReady) {
            true -> {
                splashAd?.show(
                    this,
                    splashContainer
                )
            }
            else -> {
                splashAd?.loadAd()
            }
        }
        ATSplashAd.checkSplashDefaultConfigList(
            this,
            "YOUR_SPLASH_PLACEMENT_ID",
            null
        )

        Log.e("错误信息6", "YOUR_SPLASH_PLACEMENT_ID")
    }

    override fun onAdDismiss(adInfo: ATAdInfo?) {

        Log.e("错误信息1", "${adInfo}")
        jumpToMainActivity()


    }

    /**
     * A failed load still moves on to the main screen, so the user is not left on the splash.
     */
    override fun onNoAdError(error: AdError?) {
        Log.e("错误信息2", "${error}")
        jumpToMainActivity()
    }

    /**
     * Only logs; navigation waits until the ad is dismissed.
     */
    override fun onAdShow(adInfo: ATAdInfo?) {
        Log.e("错误信息3", "${adInfo}")
    }

    override fun onAdClick(adInfo: ATAdInfo?) {

        Log.e("错误信息4", "${adInfo}")
        // A click also leaves the splash. If a dismiss callback follows, the hasHandleJump guard
        // turns it into a no-op.
        jumpToMainActivity()
    }

    override fun onAdLoaded() {
        // Shows the ad in the same container that initAD sized.
        splashAd?.show(this, findViewById(R.id.splash_ad_container))
        Log.e("错误信息5", "p0.toString()")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad object when the activity goes away, whether or not it was ever shown.
        if (splashAd != null) {
            splashAd?.onDestory()
        }
    }


    fun jumpToMainActivity() {
        if (!hasHandleJump) {
            hasHandleJump = true
            ARouterUtil.toMainActivity()
            finish()
        }
    }

    /**
     * 初始化友盟
     */
    private fun initUmeng() {
        //通过Walle获取渠道名
        val channel: String? = WalleChannelReader.getChannel(this)
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY",
            channel ?: "PS免费教学_vivo",
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        // Page views are collected automatically rather than through manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setLogEnabled(true)
    }

}
