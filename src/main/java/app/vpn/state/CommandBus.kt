/*
 * Broadcasts socket responses to current subscribers; a PublishSubject keeps no history, so late
 * subscribers miss earlier ones.
 */
package app.vpn.state

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

object CommandBus {
    val subject: Subject<SocketResponse> = PublishSubject.create()

    fun emit(socketResponse: SocketResponse) {
        subject.onNext(socketResponse)
    }
}
