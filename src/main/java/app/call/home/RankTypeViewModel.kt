/*
 * Holds one observable rank type, with no value until something assigns it.
 */
package app.call.home

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel

class RankTypeViewModel : BaseViewModel()
{
    val rankType = MutableLiveData<Int>()
}
