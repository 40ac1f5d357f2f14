/*
 * Adapts two Consumers to an Observer: items go to onSuccess, an error goes to onFailure, and
 * subscription and completion are ignored. schedulers returns a transformer to compose onto a
 * request before subscribing this observer.
 */
package com.dalvitor.common.net.http

import android.content.Context
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Hands each result to onSuccess and any error to onFailure.
 */
class HttpObserver<T : Any>(private val onSuccess: Consumer<T>, private val onFailure: Consumer<Throwable>) : Observer<T> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) = onSuccess.accept(t)

    override fun onError(e: Throwable) = onFailure.accept(e)

    override fun onComplete() {}

    companion object {
        /** Requests run on the io scheduler, and results come back on Android's main thread. */
        @JvmStatic
        fun <T : Any> schedulers(context: Context): ObservableTransformer<T, T> = ObservableTransformer {
            // subscribeOn runs the subscription, and so the request, on io. observeOn delivers
            // onNext and onError on the main thread, so both consumers may touch views.
            it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
