/*
 * Turns the reply to a medication update into a success flag for the presenter's view and passes
 * on the signing flag, so one callback serves both saving and signing. Both paths hide the
 * progress indicator first, and every view call is skipped once the view is null.
 */
package app.medication

import app.base.callback.BaseCallback
import au.com.dortelio.entity.BaseEntity
import retrofit2.Response

class MedicationUpdateCallback(
        private val presenter: MedicationPresenter,
        private val signing: Boolean
) : BaseCallback<BaseEntity>() {

    override fun onResponse(call: retrofit2.Call<BaseEntity>, response: Response<BaseEntity>) {
        presenter.view?.dismissProgress()
        // Success needs a body whose result is one of the two accepted strings; a null body, such
        // as an error status, counts as failure just like onFailure.
        presenter.view?.showSignatureState(
                (response.body()?.result == "medication_updated"
                        || response.body()?.result == "signature_added"),
                signing)
    }

    override fun onFailure(call: retrofit2.Call<BaseEntity>, t: Throwable) {
        presenter.view?.dismissProgress()
        presenter.view?.showSignatureState(false, signing)
    }

}
