/*
 * The drama-series records: RecordFragment with normalVideo 1 and videoType 1.
 */
package com.daltatra.android.tv.fragment.ui

class DramaSeriesRecordFragment : RecordFragment(1, 1)
