/*
 * Stand-in for RxBus2 (gorden.rxbus2, not served on Maven Central): working replacement written
 * from this app's callers; only the members they use. Built on RxJava 2 (served).
 */
package gorden.rxbus2;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 进程内事件总线：send(code, event) 把带编号的事件发给总线上的订阅者
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /** 总线：每个事件是 {code, event} */
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    private RxBus() {
    }

    public static RxBus get() {
        return INSTANCE;
    }

    /** 发送编号为 code 的事件 */
    public void send(int code, Object event) {
        bus.onNext(new Object[]{code, event});
    }
}
