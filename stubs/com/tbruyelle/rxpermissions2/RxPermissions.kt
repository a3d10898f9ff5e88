// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), which no registry here
// serves: it reads permission status from Android and asks Android for permissions through a
// headless support Fragment added to the activity, whose onRequestPermissionsResult hands each
// answer back to the caller as a Permission.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.subjects.SingleSubject

class RxPermissions(private val activity: FragmentActivity) {

    fun isGranted(permission: String): Boolean =
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun shouldShowRequestPermissionRationale(activity: Activity, permission: String): Observable<Boolean> =
            Observable.fromCallable { ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) }

    /**
     * Asks for the permissions not granted yet when subscribed, and emits one Permission per name,
     * in the order given, once Android has answered. Must be subscribed on the main thread.
     */
    fun requestEach(vararg permissions: String): Observable<Permission> =
            Observable.defer { requestFragment().request(permissions) }

    private fun requestFragment(): RequestFragment {
        val fragmentManager = activity.supportFragmentManager
        val existing = fragmentManager.findFragmentByTag(TAG) as RequestFragment?
        if (existing != null) {
            return existing
        }
        val fragment = RequestFragment()
        fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    class RequestFragment : Fragment() {

        private val pending = HashMap<String, SingleSubject<Permission>>()

        fun request(permissions: Array<out String>): Observable<Permission> {
            val toAsk = ArrayList<String>()
            // RxPermissions answers a permission revoked by policy as denied without asking
            // Android; here every permission not yet granted is asked for.
            val results = permissions.map { name ->
                if (ContextCompat.checkSelfPermission(requireContext(), name) == PackageManager.PERMISSION_GRANTED) {
                    Observable.just(Permission(name, true, false))
                } else {
                    // A name already asked for waits for that same answer.
                    pending.getOrPut(name) { SingleSubject.create<Permission>().also { toAsk.add(name) } }
                            .toObservable()
                }
            }
            if (toAsk.isNotEmpty()) {
                requestPermissions(toAsk.toTypedArray(), REQUEST_CODE)
            }
            return Observable.concat(results)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) {
                return
            }
            // An interrupted request answers with no names; those stay pending.
            for (i in permissions.indices) {
                val name = permissions[i]
                val granted = grantResults[i] == PackageManager.PERMISSION_GRANTED
                pending.remove(name)?.onSuccess(
                        Permission(name, granted, shouldShowRequestPermissionRationale(name))
                )
            }
        }
    }

    companion object {
        private const val TAG = "RxPermissions"
        private const val REQUEST_CODE = 42
    }
}
