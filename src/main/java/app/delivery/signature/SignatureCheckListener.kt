/*
 * Reacts to the signature confirmation toggle by reading the drawing pad's state and picking which
 * view call to make.
 */
package app.delivery.signature;

import android.widget.CompoundButton;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.SimpleDrawingView;

class SignatureCheckListener(val fragment: UserSignatureFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isSigned: Boolean) {
        val presenter = fragment.presenter
        val signatureEmpty = (fragment.findCachedViewById(R.id.viewSignature) as SimpleDrawingView).isEmpty

        // Progress is shown when the box is unchecked or the pad is empty; slots are cleared only
        // when it is checked and a signature is drawn.
        if (!isSigned || signatureEmpty) {
            presenter.view?.showProgress()
        } else {
            presenter.view?.clearSlots()
        }
    }
}
