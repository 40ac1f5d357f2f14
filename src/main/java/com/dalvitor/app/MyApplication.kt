/*
 * Starts the app's process-wide services once, when the process is created. onCreate stores the
 * instance in the companion field, then initialises routing, the shared third-party helper, the
 * news-feed SDK, logging, Stetho and finally the ad SDK, in that order. copyDataBase is a separate
 * helper that copies a bundled asset into the app's database directory on first use.
 */
package com.dalvitor.app

import androidx.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.anythink.core.api.ATSDK
import com.facebook.stetho.Stetho
import com.dalvitor.common.manager.ThirdLibManager
import com.yidian.newssdk.NewsFeedsSDK
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import org.devio.hi.library.log.HiConsolePrinter
import org.devio.hi.library.log.HiFilePrinter
import org.devio.hi.library.log.HiLogConfig
import org.devio.hi.library.log.HiLogManager

class MyApplication : MultiDexApplication() {
    /**
     * Formats the current time as a four-digit year, month and day joined by hyphens, using the
     * device's default locale and time zone.
     */
    private fun getStartADdate() { //获取化当前时间
        val   formatter =  SimpleDateFormat ("yyyy-MM-dd")
        val curDate =  Date(System.currentTimeMillis())//获取当前时间
        val   str = formatter.format(curDate)
    }


    companion object {
        private val TAG = MyApplication::class.java.simpleName
        /**
         * Stays null until onCreate runs, then holds the single Application instance for the life
         * of the process.
         */
        private var mApplication: MyApplication? = null

    }

    override fun onCreate() {
        super.onCreate()
        mApplication = this
        ARouter.init(this)
        ThirdLibManager.init(this)
        NewsFeedsSDK.Builder()
            .setAppId("YOUR_NEWS_FEEDS_APP_ID")
            .setAppKey("YOUR_NEWS_FEEDS_APP_KEY")
            .setContext(applicationContext)
            .setDebugEnabled(false)
            .build()

        //初始化日志初始化
        val config: HiLogConfig = object : HiLogConfig() {}

        // Log output goes to two printers at once, the console and files under the app's cache
        // directory.
        HiLogManager.init(config,
            HiConsolePrinter(),
            HiFilePrinter.getInstance(applicationContext.cacheDir.absolutePath, 0)
        )
        //初始化Stetho
        Stetho.initializeWithDefaults(applicationContext)
        // Network logging and the integration check are switched on before ATSDK.init is called.
        ATSDK.setNetworkLogDebug(true)
        ATSDK.integrationChecking(applicationContext)
        Stetho.initializeWithDefaults(applicationContext)
        //改成自己的appid  appkey
        ATSDK.init(this, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY")

        getStartADdate()

    }

    @Throws(IOException::class)
    private fun copyDataBase(dbname: String) {
        // The asset is opened before the existence check, so the close at the end runs whether or
        // not a copy happens.
        val inputStream: InputStream = assets.open(dbname)

        //使用databases/*，写入此目录，应用卸载时会一起卸载此目录中的文件
        //getDatabasePath
        val databaseFile = getDatabasePath(dbname)
        // An existing database file is never overwritten, so the asset is copied only the first
        // time.
        if (!databaseFile.exists()) {
            // The databases directory may not exist yet on a fresh install, so it is created
            // before the output stream opens the file.
            databaseFile.parentFile.mkdirs()
            val fos = FileOutputStream(databaseFile)
            val buffer = ByteArray(1024)
            var len = inputStream.read(buffer)
            // Copies up to 1024 bytes per pass; read returns -1 at end of stream, which ends the
            // loop.
            while (len > 0) {
                fos.write(buffer, 0, len)
                len = inputStream.read(buffer)
            }
            fos.flush()
            fos.close()
        }
        inputStream.close()
    }
}
