package uk.co.valroro.lib.dialog
