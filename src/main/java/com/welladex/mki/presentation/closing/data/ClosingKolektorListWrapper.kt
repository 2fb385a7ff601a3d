package com.welladex.mki.presentation.closing.data

import com.google.gson.annotations.SerializedName

//Wrapper closing of kolektor
data class ClosingKolektorListWrapper(

    //array closing list
    @SerializedName("closing")
    var closing: List<ClosingKolektorList> = emptyList()


)
