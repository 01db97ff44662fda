package uk.co.valroro.kernel.ext
