package uk.co.valroro.lib.androidx.lifecycle
