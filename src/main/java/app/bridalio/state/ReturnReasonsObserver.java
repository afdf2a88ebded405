/*
 * Copies each list emitted by the return reasons source into the screen state through
 * BridaLioStateUpdater, passed as the reason list argument; the raw Observer type means a value
 * that is not a List fails the cast.
 */
package app.bridalio.state;

import java.util.List;

import app.livedata.NonNullLiveData;

import androidx.lifecycle.Observer;

public final class ReturnReasonsObserver<T> implements Observer {
    public final NonNullLiveData state;

    public ReturnReasonsObserver(NonNullLiveData nonNullLiveData) {
        this.state = nonNullLiveData;
    }

    @Override
    public void onChanged(Object list) {
        List it = (List) list;
        BridaLioStateUpdater.update(this.state, false, false, null, false, false, null, false, false,
                false, false, it, false, null, null, 0, false, 64511);
    }
}
