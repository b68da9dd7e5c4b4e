// Stand-in for the IDE's com.intellij.semantic.SemService (a project service): asks the providers of
// all SemContributors for the semantic elements of a PSI element, cached until PSI changes.
package com.intellij.semantic;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import org.jetbrains.annotations.NotNull;

public class SemService {
    private static final Key<CachedValue<Map<Object, List<?>>>> CACHE = Key.create("SemService.cache");

    private final Project myProject;
    private volatile List<Provider> myProviders;

    public SemService(@NotNull Project project) {
        myProject = project;
    }

    public static SemService getSemService(@NotNull Project project) {
        return project.getService(SemService.class);
    }

    /**
     * The elements of every provider whose key is the given key or one of its sub-keys.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSemElements(@NotNull SemKey<T> key, @NotNull PsiElement psi) {
        List<T> result = new ArrayList<>();
        for (Provider provider : getProviders()) {
            if (provider.key.isKindOf(key)) {
                result.addAll((List<T>) getCached(provider, psi));
            }
        }
        return result;
    }

    private List<?> getCached(Provider provider, PsiElement psi) {
        Map<Object, List<?>> cache = CachedValuesManager.getManager(myProject).getCachedValue(psi, CACHE, () ->
            CachedValueProvider.Result.create(new ConcurrentHashMap<>(), PsiModificationTracker.MODIFICATION_COUNT), false);
        List<?> elements = cache.get(provider);
        if (elements == null) {
            Collection<?> computed = provider.function.apply(psi, new ProcessingContext());
            elements = computed == null || computed.isEmpty() ? Collections.emptyList() : new ArrayList<>(computed);
            cache.put(provider, elements);
        }
        return elements;
    }

    private List<Provider> getProviders() {
        List<Provider> providers = myProviders;
        if (providers == null) {
            List<Provider> collected = new ArrayList<>();
            SemRegistrar registrar = new SemRegistrar() {
                @Override
                public <T> void registerSemProvider(SemKey<T> key, BiFunction<? super PsiElement, ? super ProcessingContext, ? extends Collection<T>> provider) {
                    collected.add(new Provider(key, provider));
                }
            };
            for (SemContributor contributor : SemContributor.EP_NAME.getExtensionList()) {
                contributor.registerSemProviders(registrar, myProject);
            }
            myProviders = providers = collected;
        }
        return providers;
    }

    // Compared by identity: two providers may share a key.
    private static final class Provider {
        final SemKey<?> key;
        final BiFunction<? super PsiElement, ? super ProcessingContext, ? extends Collection<?>> function;

        Provider(SemKey<?> key, BiFunction<? super PsiElement, ? super ProcessingContext, ? extends Collection<?>> function) {
            this.key = key;
            this.function = function;
        }
    }
}
