/*
 * Dagger members injector that sets an E911DialogFragment's e911Service field from a held
 * E911Repository provider; injectMembers asks the provider for a value once per call and hands it
 * to the static setter.
 */
package com.syvolin.cloud.e911.fragment;

import cloud.e911.E911Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class E911DialogFragmentMembersInjector implements MembersInjector<E911DialogFragment> {
  public final Provider<E911Repository> e911ServiceProvider;

  public E911DialogFragmentMembersInjector(Provider<E911Repository> e911ServiceProvider) {
    this.e911ServiceProvider = e911ServiceProvider;
  }

  public static MembersInjector<E911DialogFragment> create(
      Provider<E911Repository> e911ServiceProvider) {
    return new E911DialogFragmentMembersInjector(e911ServiceProvider);
  }

  @Override
  public void injectMembers(E911DialogFragment instance) {
    injectE911Service(instance, e911ServiceProvider.get());
  }

  public static void injectE911Service(E911DialogFragment instance,
      E911Repository e911Service) {
    // The setter writes the field directly, so the fragment field cannot be private.
    instance.e911Service = e911Service;
  }
}
