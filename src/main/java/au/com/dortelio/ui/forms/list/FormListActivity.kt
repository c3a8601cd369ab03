/*
 * Shows a screen listing the forms for the user's centre. initPage attaches the activity as the
 * presenter's view and shows loading. It then requests the centre's forms using the centre id,
 * user id and token held in preferences. The request runs on an io thread, and its result or error
 * goes, on the main thread, to consumers that hold the view model. showForms fills the list, and
 * tapping a row opens that form's details.
 */
package au.com.dortelio.ui.forms.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.callback.ApiClient
import app.base.callback.SleepServiceClient
import app.common.listener.OnItemClickListener
import app.forms.list.FormBuilderAdapter
import app.forms.list.FormListPresenter
import app.forms.list.FormListView
import app.forms.list.FormsLoadConsumer
import app.forms.list.FormsLoadErrorConsumer
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.FormBuilderEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.forms.details.FormDetailsActivity
import au.com.dortelio.us.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_form_list.*

class FormListActivity : BaseViewModelActivity<FormListView, FormListPresenter>(), FormListView, OnItemClickListener {

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        viewModel.view?.showLoading()
        SleepServiceClient().reportService.apply {
            getCentreForms(
                CustomPreferences.getPreferences("pref_centre_id", ""),
                CustomPreferences.getPreferences("pref_user_id", ""),
                CustomPreferences.getPreferences("pref_user_tkn", "")
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        FormsLoadConsumer<Any>(viewModel),
                        FormsLoadErrorConsumer<Any>(viewModel)
                    )
        }
        // The RecyclerView gets its linear layout and primary divider here, while its adapter is
        // set only later, by showForms.
        AppUtils.setupLinearLayoutManager(
            this, form_builder_rv as RecyclerView, true, false, R.drawable.divider_line_primary
        )
    }

    // item must be a FormBuilderEntity, since any other type throws ClassCastException on the
    // cast; only the entity id is passed on, as an extra.
    override fun onItemClick(item: Any?, v: View?, position: Int) {
        val entity = item as FormBuilderEntity
        startActivity(Intent(this, FormDetailsActivity::class.java).apply {
            putExtra("intent_program_detail", entity.id)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_form_list
    }

    override fun setupToolbar() {
        super.setupToolbar()
        tvBarTitle.setText(R.string.forms)
        btnBarRight.visibility = View.INVISIBLE
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
    }

    override fun getViewModelClass(): Class<FormListPresenter> {
        return FormListPresenter::class.java
    }

    // Each call replaces the adapter, so the list shows exactly the forms from the latest call,
    // and an empty list leaves it blank.
    override fun showForms(forms: List<FormBuilderEntity>) {
        form_builder_rv.run {
            adapter = FormBuilderAdapter(this@FormListActivity, forms)
        }
    }
}
