/*
 * Turns an array of combined responses into an ordered list of section header entities, each
 * holding child rows in its childList. apply first parses the children response and builds the
 * family section. It saves the joined child ids and names to preferences. It then adds loyalty,
 * forms, curriculum, news and centre sections, depending on centre configuration and preference
 * flags. The constructor's index parameters choose which array slot each section reads, and a slot
 * is only read when its feature is enabled. Headers come from the presenter's createDiaryEntity,
 * and every childList is cast to ArrayList before rows are appended.
 */
package app.menu

import android.app.Activity
import app.util.AppUtils
import app.util.CentreConfig
import app.util.CustomPreferences
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.entity.FormBuilderEntity
import au.com.dortelio.entity.UserEntity
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import app.util2.AppUtils as ResponseHandler
import okhttp3.ResponseBody

// Builds the grouped menu sections from the combined responses.
class MenuItemsBuilder<T, R>(private val menuFactory: MenuPresenter,
                             private val activity: Activity,
                             private val responseIndex: Int,
                             private val loyaltyIndex: Int,
                             private val userId: String, private val centreId: String,
                             private val formsIndex: Int,
                             private val excursionIndex: Int,
                             private val curriculumIndex: Int,
                             private val diaryIndex: Int) : Function<Any, Any> {

    override fun apply(o: Any): Any {

        // The input must be an Array. Each slot is cast to the type its section expects, so an
        // index that points at the wrong slot throws ClassCastException.
        val objects = o as Array<*>
        val list = ArrayList<BaseEntity>()

        val familyEntity = menuFactory.createDiaryEntity(activity.getString(au.com.dortelio.us.R.string.family_account))
        val responseBody = objects[responseIndex] as ResponseBody

        // The callback replaces this cell's list on a successful parse. Starting with an empty
        // list means a failed response gives no child rows rather than null.
        val children = Ref.ObjectRef<ArrayList<UserEntity>>()
        children.element = ArrayList()
        ResponseHandler.handleResponse(activity, responseBody, ChildrenCallback(children))

        (familyEntity.childList as ArrayList).addAll(children.element)

        // Unless invoices are hidden, a statement row is added whose document URL embeds the
        // stored centre id, user id and token. Any missing preference becomes an empty string in
        // the query.
        if (!CustomPreferences.getPrefBoolean("PREF_CONFIG_HIDE_INVOICES", false)) {
            val url=String.format("https://us.childcare.example/app/statements.aspx?cId=%s&pId=%s&tkn=%s",  CustomPreferences.getPrefString("pref_centre_id", ""), CustomPreferences.getPrefString("pref_user_id", ""),  CustomPreferences.getPrefString("pref_user_tkn", ""))
            val entity = DiaryEntity().apply {
                title = activity.getString(au.com.dortelio.us.R.string.statement_invoices)
                // Rows like this use their localized title as their id, so the id follows the
                // current locale's string resource.
                setId(activity.getString(au.com.dortelio.us.R.string.statement_invoices))
                document = url
            }
            (familyEntity.childList as ArrayList).add(entity)
        }

        val inviteEntity = DiaryEntity()
        inviteEntity.title = activity.getString(au.com.dortelio.us.R.string.invite_family_members)
        inviteEntity.setId(activity.getString(au.com.dortelio.us.R.string.invite_family_members))
        (familyEntity.childList as ArrayList).add(inviteEntity)

        // The separators start empty and switch after the first child, so there is no leading
        // comma. For example, children 12 Ann and 15 Ben give "12,15" and "Ann, Ben".
        val childIds = StringBuilder()
        val child = StringBuilder()
        var idSeparator = ""
        var nameSeparator = ""
        children.element.forEach { entity ->
            childIds.append(idSeparator)
            childIds.append(entity.getId())
            child.append(nameSeparator)
            child.append(entity.name)
            idSeparator = ","
            nameSeparator = ", "
        }

        // Both strings are saved even when empty, so having no children overwrites earlier values
        // with empty strings.
        CustomPreferences.setPrefString("pref_child_ids", childIds.toString())
        CustomPreferences.setPrefString("pref_child_name", child.toString())

        // The family section is always the first entry in the returned list.
        list.add(familyEntity)

        if (CentreConfig.isLoyaltyProgram()) {
            // The loyalty slot may hold null. The header is added either way, but it gets a points
            // row only when a result exists, titled with that result.
            val loyaltyResult = objects[loyaltyIndex] as BaseEntity?
            val loyaltyEntity = menuFactory.createDiaryEntity(activity.getString(au.com.dortelio.us.R.string.loyalty_points))

            list.add(loyaltyEntity)

            if (loyaltyResult != null) {
                val loyaltyDiary = DiaryEntity().apply {
                    title = loyaltyResult.result
                    isLoyalty = true
                    document = String.format("%s?id=%s&cId=%s", "https://www.childcare.example/", userId, centreId)
                }

                (loyaltyEntity.childList as ArrayList).add(loyaltyDiary)
            }
        }

        if (CentreConfig.isExcursionEnabled() || CentreConfig.isFormBuilderEnabled()) {

            // excursionList is read from the formsIndex slot and holds DiaryEntity rows, while
            // formBuilderList is read from the excursionIndex slot. An index of 0 or less skips
            // the read and leaves that list null.
            val excursionList = if (formsIndex > 0) objects[formsIndex] as List<DiaryEntity>? else null
            val formBuilderList = if (excursionIndex > 0) objects[excursionIndex] as List<FormBuilderEntity>? else null

            // The forms header is added only when at least one of the two lists has rows.
            // Excursion rows come before form-builder rows.
            if (!excursionList.isNullOrEmpty() || !formBuilderList.isNullOrEmpty()) {

                val formsEntity = menuFactory.createDiaryEntity(activity.getString(au.com.dortelio.us.R.string.forms))

                list.add(formsEntity)

                if (!excursionList.isNullOrEmpty()) {
                    excursionList.forEach {
                        // Each excursion row is flagged and its title is overwritten with
                        // excursionTitle.
                        it.isExcursion = true
                        it.title = it.excursionTitle
                        (formsEntity.childList as ArrayList).add(it)
                    }
                }
                if (!formBuilderList.isNullOrEmpty()) {
                    formBuilderList.forEach { (formsEntity.childList as ArrayList).add(it) }
                }
            }
        }

        if (CentreConfig.isCurriculumProgramEnabled()) {
            // This list must be mutable, because the show-more row is appended to the same list
            // object taken from the response array.
            val curriculumList = objects[curriculumIndex] as MutableList<DiaryEntity>?

            if (!curriculumList.isNullOrEmpty()) {
                val curriculumEntity = menuFactory.createDiaryEntity(activity.getString(au.com.dortelio.us.R.string.curriculum_program))
                val showMore = DiaryEntity()
                showMore.title = activity.getString(au.com.dortelio.us.R.string.show_more)
                showMore.setId(activity.getString(au.com.dortelio.us.R.string.show_more))
                // The show-more row is placed last, after all curriculum items.
                curriculumList.add(showMore)
                (curriculumEntity.childList as ArrayList).addAll(curriculumList)

                // Unlike the loyalty header, the curriculum header is added only when there are
                // items.
                list.add(curriculumEntity)
            }
        }

        if (CentreConfig.isDailyDiary()) {
            // The header title joins the news and newsletters strings with a slash.
            val entity = menuFactory.createDiaryEntity(
                    String.format("%s/%s",
                    activity.getString(au.com.dortelio.us.R.string.news),
                    activity.getString(au.com.dortelio.us.R.string.newsletters))
            )

            list.add(entity)

            // Unless parenting news is hidden, a checked parent-news row is placed first in this
            // section, before any diary rows.
            if (!CustomPreferences.getPrefBoolean("PREF_CONFIG_HIDE_PARENTING_NEWS", false)) {
                val newsTab = DiaryEntity()
                newsTab.title = activity.getString(au.com.dortelio.us.R.string.parent_news)
                newsTab.isChecked = true
                (entity.childList as ArrayList).add(newsTab)
            }

            // The diary slot is read only when daily diary is enabled. Each row is flagged isDiary
            // and appended in response order.
            val diaryList = objects[diaryIndex] as List<DiaryEntity>?

            if (!diaryList.isNullOrEmpty()) {
                diaryList.forEach {
                    it.isDiary = true
                    (entity.childList as ArrayList).add(it)
                }
            }
        }

        // The centre section is always the last section. Its rows are optional re-enrolment, then
        // useful documents and helpful websites, then an optional roster row.
        val centreEntity = menuFactory.createDiaryEntity(activity.getString(au.com.dortelio.us.R.string.centre))

        list.add(centreEntity)

        if (CustomPreferences.getPrefBoolean("PREF_CONFIG_RE_ENROLMENT", false)) {
            val reEnrollEntity = DiaryEntity()
            // The title adds the next-year string after the re-enrol text, while the id is the
            // re-enrol text alone, so the id does not change when the year changes.
            reEnrollEntity.title = String.format("%s %s", activity.getString(au.com.dortelio.us.R.string.re_enrol_for), AppUtils.getNextYearString())
            reEnrollEntity.setId(activity.getString(au.com.dortelio.us.R.string.re_enrol_for))
            (centreEntity.childList as ArrayList).add(reEnrollEntity)
        }

        val usefulEntity = DiaryEntity()

        usefulEntity.title = activity.getString(au.com.dortelio.us.R.string.useful_document)
        usefulEntity.setId(activity.getString(au.com.dortelio.us.R.string.useful_document))
        (centreEntity.childList as ArrayList).add(usefulEntity)

        val webEntity = DiaryEntity()

        webEntity.title = activity.getString(au.com.dortelio.us.R.string.helpful_websites)
        webEntity.setId(activity.getString(au.com.dortelio.us.R.string.helpful_websites))

        (centreEntity.childList as ArrayList).add(webEntity)

        // The roster row needs rostering switched on and must not be hidden for parents. Both
        // flags default to false.
        if (CustomPreferences.getPrefBoolean("PREF_CONFIG_FEATURE_ROSTERING", false)
                && !CustomPreferences.getPrefBoolean("PREF_CONFIG_HIDE_ROSTER_FOR_PARENT", false)) {
            val rosterEntity = DiaryEntity()
            rosterEntity.title = activity.getString(au.com.dortelio.us.R.string.view_centre_roster)
            rosterEntity.setId(activity.getString(au.com.dortelio.us.R.string.view_centre_roster))
            (centreEntity.childList as ArrayList).add(rosterEntity)
        }

        // The list is returned as Any to match the Function signature.
        return list
    }
}
