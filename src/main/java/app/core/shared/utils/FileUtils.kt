package app.core.shared.utils

import app.util.Navigator
import au.com.dortelio.mvvm.base.BaseActivity

/**
 * Opening documents.
 */
class FileUtils {
    companion object {
        /** Opens the PDF at [url] in the in-app browser, through the online document viewer. */
        @JvmStatic
        fun openPdf(activity: BaseActivity, url: String?) {
            Navigator.openInCustomTab(activity, url)
        }
    }
}
