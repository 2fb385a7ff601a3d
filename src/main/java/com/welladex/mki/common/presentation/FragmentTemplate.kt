package com.welladex.mki.common.presentation

import com.welladex.mki.R

class FragmentTemplate : BaseFragment() {
    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment Fragment Template.
     */
    companion object {
        /**
         * Takes no arguments, so no argument Bundle is set on the fragment.
         */
        fun newInstance() = FragmentTemplate()
    }

    override fun getViewId(): Int = R.layout.fragment_dashboard

    override fun onFragmentCreated() {
    }
}
