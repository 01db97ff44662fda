/*
 * Empty abstract class; subclasses inherit nothing beyond Object.
 */
package uk.co.valroro.feature.policy.ui;

public abstract class PolicyUiBase {}
