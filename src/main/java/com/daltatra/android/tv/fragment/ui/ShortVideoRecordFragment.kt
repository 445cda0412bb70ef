/*
 * The short-video records: RecordFragment with normalVideo 0 and videoType 3.
 */
package com.daltatra.android.tv.fragment.ui

class ShortVideoRecordFragment : RecordFragment(0, 3)
