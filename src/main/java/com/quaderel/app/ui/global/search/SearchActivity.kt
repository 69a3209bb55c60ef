package com.quaderel.app.ui.global.search

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchAppBarInsetsListener
import app.search.SearchTouchListener
import com.quaderel.sephora.R
import views.hideKeyboard

/**
 * The search screen that MeetingAppBar.createSearchIntent starts for result. It reads the
 * SearchConfig from the "EXTRA_SEARCH_CONFIG" extra; its results list is search_recycler_view.
 */
class SearchActivity : AppCompatActivity() {

    lateinit var _searchConfig: SearchConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        _searchConfig = intent.getSerializableExtra("EXTRA_SEARCH_CONFIG") as SearchConfig

        // The layout draws behind the status bar; the insets listener moves the app bar below it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        findViewById<View>(R.id.search_root_view).setOnApplyWindowInsetsListener(SearchAppBarInsetsListener(this))

        findViewById<RecyclerView>(R.id.search_recycler_view).run {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            addOnItemTouchListener(SearchTouchListener(this@SearchActivity))
        }
        findViewById<View>(R.id.search_back_button).setOnClickListener { closeSearch() }
    }

    /** Leaves the search without a result. */
    fun closeSearch() {
        hideKeyboard()
        setResult(RESULT_CANCELED)
        finish()
    }
}
