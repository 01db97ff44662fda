/*
 * An activity that adds nothing to AppCompatActivity's default behaviour.
 */
package uk.co.valroro.activity

import androidx.appcompat.app.AppCompatActivity

class CustomEmptyActivity : AppCompatActivity()
