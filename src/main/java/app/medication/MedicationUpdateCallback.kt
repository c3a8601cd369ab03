package app.medication

import app.base.callback.BaseCallback
import au.com.dortelio.entity.BaseEntity
import c0.c0_2

class MedicationUpdateCallback(
        private val presenter: MedicationPresenter,
        private val signing: Boolean
) : BaseCallback<BaseEntity>() {

    /**
     * The update succeeds only when the body result is "medication_updated" or "signature_added";
     * progress is dismissed first in every case.
     */
    override fun onResponse(call: c0.d<BaseEntity>, response: c0_2<BaseEntity>) {
        presenter.view?.dismissProgress()
        presenter.view?.showSignatureState(
                isSuccess = (response.b!!.result == "medication_updated"
                        || response.b!!.result == "signature_added"),
                isSigning = signing)
    }

    /**
     * A failed call reports failure with the same signing flag.
     */
    override fun onFailure(call: c0.d<BaseEntity>, t: Throwable) {
        presenter.view?.dismissProgress()
        presenter.view?.showSignatureState(isSuccess = false, isSigning = signing)
    }

}
