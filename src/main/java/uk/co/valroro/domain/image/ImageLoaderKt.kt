package uk.co.valroro.domain.image
