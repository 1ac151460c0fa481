package app.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicLong

/**
 * 下载进度中继对象
 *
 * 用于在数据层和 UI 层之间共享下载进度
 *
 * - progressSubject: 进度事件
 * - tickSubject: 定时器事件（纳秒时间戳）
 * - lastTimeNanos: 原子计数器，存储最后一次重置的时间
 */
object DownloadProgressRelay {
    /**
     * 进度中继主题 - UI 订阅此主题以获取进度更新
     */
    private val progressSubjectRelay: PublishSubject<String> =
        PublishSubject.create()

    /**
     * 定时器事件主题 - 发射 System.nanoTime() 时间戳
     */
    private val tickSubjectRelay: PublishSubject<Long> = PublishSubject.create()

    /**
     * 原子计数器 - 存储时间戳（纳秒）
     */
    private val lastTimeNanos = AtomicLong(0)

    /**
     * 获取进度更新 Observable
     */
    val progressObservable: Observable<String>
        get() = progressSubjectRelay

    /**
     * 获取定时器事件 Subject
     */
    val tickSubject: PublishSubject<Long>
        get() = tickSubjectRelay

    /**
     * 获取进度事件 Subject
     */
    val progressSubject: PublishSubject<String>
        get() = progressSubjectRelay

    /**
     * 获取原子计数器
     */
    fun getCounter(): AtomicLong {
        return lastTimeNanos
    }

    /**
     * 发射定时器事件
     */
    fun emitTick() {
        // Ticks carry System.nanoTime(), which is comparable only with other nanoTime values such
        // as lastTimeNanos.
        tickSubjectRelay.onNext(System.nanoTime())
    }

    /**
     * 将计数器设为当前时间
     */
    fun resetTimer() {
        // Subscribers can subtract this from a tick value to get the nanoseconds elapsed since the
        // reset.
        lastTimeNanos.set(System.nanoTime())
    }
}
