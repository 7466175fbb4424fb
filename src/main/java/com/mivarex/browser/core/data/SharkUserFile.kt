package com.mivarex.browser.core.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SharkUserFile(val UserId: Long = 0 ,
                         var ID:String?= null,
                         var BsID:String?= null,
                         var NickName:String?= null,
                         var Avatar:String?= null,
                         var HsOpenId:String?= null,
                         var Phone:String? = null,
                         var CountryCode:String?= null,
                         var Blank:Boolean? = false ):Parcelable {

}
