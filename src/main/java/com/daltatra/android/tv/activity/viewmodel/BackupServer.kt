/*
 * Fetches a JSON config by filling URL templates in turn, and reports either the parsed JSONObject
 * through jsonData or true through allFailed. requestServer fills the template at urlIndex and
 * enqueues an HTTP call. Its callback treats a network error, an empty body, unparsable JSON or an
 * empty object as a failure and passes it to handleEmptyResponse. That method advances urlIndex
 * and retries, or stops when no templates are left. urlIndex is the cursor shared across every
 * retry.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import callback.HttpCallback
import com.base.library.base.viewmodel.BaseViewModel
import http.HttpClient
import okhttp3.Call
import org.json.JSONObject

class BackupServer : BaseViewModel() {

    private val jsonData: MutableLiveData<Any> = MutableLiveData()
    private var backupUrl: MutableLiveData<Any> = MutableLiveData()

    private var allFailed: MutableLiveData<Boolean> = MutableLiveData(false)
    private val urls = arrayListOf(
            "https://mirror.example/rawTV%s.json",
    )
    /**
     * Index into urls of the template being tried. It only grows, so a later requestServer call
     * continues from where earlier failures left off.
     */
    private var urlIndex = 0
    fun getJsonData(): MutableLiveData<Any> {
        return jsonData
    }

    fun getAllFailed(): MutableLiveData<Boolean> {
        return allFailed
    }

    fun getBackupUrl(): MutableLiveData<Any> {
        return backupUrl
    }

    fun requestServer(urlArg: String?){
        // Throws IndexOutOfBounds if called again after every template has failed, because
        // urlIndex then equals urls.size.
        val urlFormat = urls[urlIndex]
        // A null argument fills %s with an empty string. For example, "rawTV%s.json" becomes
        // "rawTV.json".
        val url = String.format(urlFormat, urlArg ?: "")
        HttpClient.getInstance().request(url).call()
            .enqueue(serverConfigCallback(urlArg))
    }

    private fun serverConfigCallback(urlArg: String?) = object : HttpCallback() {
        override fun onError(call: Call, exception: Exception, id: Int) {
            // Both branches behave the same, because handleEmptyResponse treats null and empty
            // alike.
            if ((urlArg ?: "").isEmpty()){
                handleEmptyResponse(null)
            } else {
                handleEmptyResponse(urlArg)
            }
        }

        override fun onResponse(result: String?, id: Int) {
            parseResponse(result, id)
        }

        private fun parseResponse(result: String?, id: Int) {
            when {
                result.isNullOrEmpty() ->  handleEmptyResponse(urlArg)
                else -> try {
                    // The JSONObject constructor throws on text that is not a JSON object. The
                    // catch below turns that into a failure.
                    val jsonObj = JSONObject(result)
                    when {
                        // A JSON object with no keys counts as a failure, just like a missing
                        // body.
                        jsonObj.length() == 0 -> handleEmptyResponse(urlArg)
                        else -> {
                            jsonData.value = jsonObj
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    handleEmptyResponse(urlArg)
                }
            }
        }
    }

    /**
     * Worked example with one template: requestServer("X") fails and arrives here with "X", so
     * urlIndex stays 0 and the same template is retried with null. That retry fails, arrives here
     * with null, and urlIndex becomes 1, which equals urls.size, so allFailed becomes true. A
     * non-empty argument therefore gets one extra try with an empty argument before the cursor
     * moves on.
     */
    private fun handleEmptyResponse(urlArg: String?) {
        if (urlArg.isNullOrEmpty()){
            urlIndex++
        }
        if (urlIndex < urls.size) requestServer(null)
        else allFailed.value = true
    }

}
