/*
 * Builds a graph of Provider objects once, in its constructor, and stores each node in a public
 * final field. The inputs are an AppComponent2, several module objects and a few plain values.
 * Factories receive providers assigned earlier, so the statement order in the constructor is the
 * dependency order. Many nodes are wrapped in fs1 at most once, Set providers are assembled from
 * single providers plus providers of whole sets, and string-keyed maps gather providers under
 * literal keys. The overridden methods read the finished graph: a and b fetch values from
 * wfProvider and teProvider, and c builds a fresh ra0.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of ComponentBase. Every graph node is a public final field assigned exactly once
 * in the constructor. The trailing numbers on the field declarations count the provider fields in
 * declaration order, from 1 to 195.
 */
public final class AdComponent extends ComponentBase {
    /**
     * Field initializers run before the constructor body, so this reference is already set when
     * the constructor passes it to hs1.b for vkProvider. c later hands the same reference to every
     * ra0 it creates.
     */
    public final AdComponent self = this;

    /**
     * The constructor assigns this field before anything else. Later statements read its fields
     * (module.o, module.s, module.Z and others) and pass it to AppComponent2's static accessors.
     * If the assignment moved below one of those reads, a read such as module.o would throw a
     * NullPointerException. It refers to the same object as the appComponent parameter, so
     * appComponent.Z and module.Z are the same field.
     */
    public final AppComponent2 module;
    /**
     * Inside the constructor the parameter of the same name shadows this field, so the yi0, o90,
     * ec0, zi0 and cj0 factories receive the argument directly rather than this stored copy.
     */
    public final SignalsModule signalsModule;

    /**
     * Built by k51 from contextModule and appComponent.i. It feeds most of the Context-taking
     * factories. contextProvider2 is a separate node layered on top of this one through
     * requestModule.
     */
    public final Provider<Context> contextProvider;                         // 1
    public final Provider<b40> executorProvider;                         // 2
    public final Provider<i51> frameworkProvider;                  // 3
    /**
     * The first of the five single xf0 contributions later joined into xfSetProvider3. It is built
     * from primaryModule and frameworkProvider and is not wrapped in fs1.
     */
    public final Provider<ContributionProvider<xf0>> signalsProvider;                     // 4
    public final Provider<String> packageNameProvider;                           // 5
    public final Provider<String> versionProvider;                                // 6
    public final Provider<dh> adUnitProvider;                           // 7
    public final Provider<o31> pathProvider;                             // 8
    public final Provider<xp0> loaderProvider;                          // 9
    public final Provider<ContributionProvider<xf0>> rendererProvider;                   // 10
    public final Provider<kq0> kq0Provider;                                 // 11
    public final Provider<hq0> hq0Provider;                                 // 12
    public final Provider<f71> f71Provider;                                 // 13
    public final Provider<pt0> ptProvider;                                 // 14
    public final Provider<ContributionProvider<xf0>> xfProvider;                         // 15
    public final Provider<uq0> uqProvider;                                 // 16
    public final Provider<Set<ContributionProvider<xf0>>> xfSetProvider;                 // 17
    public final Provider<Set<ContributionProvider<xf0>>> xfSetProvider2;                // 18
    public final Provider<y41> y41Provider;                                // 19
    public final Provider<lr0> lrProvider;                                 // 20
    public final Provider<ContributionProvider<xf0>> xfProvider2;                        // 21
    public final Provider<dq0> dqProvider;                                 // 22
    public final Provider<dq0> dqProvider2;                                // 23
    /**
     * Keyed by the two f0_2 constants SIGNALS and RENDERER. The backing map is a LinkedHashMap, so
     * its iteration order is the order in which the entries were put.
     */
    public final Provider<Map<com.google.android.gms.internal.ads.f0_2, dq0>> dqMapProvider;                        // 24
    public final Provider<eq0> eqProvider;                                 // 25
    public final Provider<Set<ContributionProvider<b71>>> b71SetProvider;                // 26
    /**
     * Raw Provider built by ms1 from the single static value jq0.a and an empty collection list.
     * Its only consumer is the iq0 factory behind oqProvider.
     */
    public final Provider jqSetProvider;                        // 27
    public final Provider<oq0> oqProvider;                                 // 28
    public final Provider rtSetProvider;                       // 29
    public final Provider<tt0> ttProvider;                                 // 30
    public final Provider<ContributionProvider<b71>> b71Provider;                        // 31
    public final Provider<Set<ContributionProvider<b71>>> b71SetProvider2;               // 32
    public final Provider<bu0> buProvider;                                 // 33
    public final Provider<du0> duProvider;                                 // 34
    public final Provider<ContributionProvider<b71>> b71Provider2;                       // 35
    public final Provider<Set<ContributionProvider<b71>>> b71SetProvider3;                // 36
    public final Provider c71Provider;                       // 37
    public final Provider<a71> a71Provider;                                 // 38
    public final Provider<Context> contextProvider2;                        // 39
    public final Provider<ApplicationInfo> appInfoProvider;                           // 40
    public final Provider<PackageInfo> packageInfoProvider;                        // 41
    public final Provider<rf1<String>> rfStringProvider;                             // 42
    public final Provider<r3.v0_2> v0Provider;                            // 43
    public final Provider<u30> u30Provider;                              // 44
    public final Provider<xe0> xeProvider;                                 // 45
    public final Provider<String> stringProvider;                               // 46
    public final Provider<nz0> nzProvider;                                 // 47
    public final Provider<xy0> xyProvider;                                 // 48
    public final Provider<zy0> zyProvider;                                 // 49
    public final Provider<Set<String>> stringSetProvider;                          // 50
    public final Provider<i01> i01Provider;                                 // 51
    public final Provider<xy0> xyProvider2;                                 // 52
    public final Provider<oz0> ozProvider;                                 // 53
    public final Provider stringSetSignalProvider;                       // 54
    public final Provider<Bundle> bundleProvider;                                // 55
    public final Provider<zy0> zyProvider2;                                // 56
    public final Provider<oz0> ozProvider2;                                // 57
    public final Provider<l01> l01Provider;                                 // 58
    public final Provider<w01> w01Provider;                                 // 59
    public final Provider<xy0> xyProvider3;                                 // 60
    public final Provider<oz0> ozProvider3;                                // 61
    public final Provider<rf1<String>> rfStringProvider2;                            // 62
    public final Provider<zy0> zyProvider3;                                // 63
    public final Provider<i01> i01Provider2;                                // 64
    public final Provider<h11> h11Provider;                                 // 65
    public final Provider<c01> c01Provider;                                 // 66
    public final Provider<i01> i01Provider3;                                // 67
    public final Provider<fz0> fzProvider;                                 // 68
    public final Provider<zz0> zzProvider;                                 // 69
    public final Provider<zy0> zyProvider4;                                // 70
    public final Provider<nx0> nxProvider;                                 // 71
    public final Provider<o01> o01Provider;                                // 72
    public final Provider<oz0> ozProvider4;                                // 73
    public final Provider<w21> w21Provider;                             // 74
    public final Provider<fz0> fzProvider2;                                // 75
    public final Provider<String> stringProvider2;                              // 76
    public final Provider<zy0> zyProvider5;                                // 77
    public final Provider<xy0> xyProvider4;                                 // 78
    public final Provider<zz0> zzProvider2;                                // 79
    public final Provider<s01> s01Provider;                                 // 80
    /**
     * Built from thirty single providers and no collection providers, then combined with
     * executorSource by b11 into fxProvider.
     */
    public final Provider<Set<z01<? extends y01<Bundle>>>> z01SetProvider;                           // 81
    public final Provider<fx0> fxProvider;                                  // 82
    public final Provider<la0> laProvider;                                  // 83
    public final Provider<vt0> vtProvider;                                // 84
    public final Provider<gl0> glProvider;                                // 85
    public final Provider<gu0> guProvider;                                // 86
    public final Provider<zt0> ztProvider;                                 // 87
    public final Provider<ContributionProvider<xf0>> xfProvider3;                        // 88
    public final Provider<Set<ContributionProvider<xf0>>> xfSetProvider3;                // 89
    public final Provider<wf0> wfProvider;                                 // 90
    public final Provider<ContributionProvider<uh0>> uhProvider;                         // 91
    public final Provider<ContributionProvider<uh0>> uhProvider2;                        // 92
    public final Provider<bf0> bfProvider;                                 // 93
    public final Provider<ContributionProvider<uh0>> uhProvider3;                        // 94
    public final Provider<ContributionProvider<uh0>> uhProvider4;                        // 95
    public final Provider<Set<ContributionProvider<uh0>>> uhSetProvider;                 // 96
    public final Provider<Set<ContributionProvider<uh0>>> uhSetProvider2;                // 97
    public final Provider<ContributionProvider<uh0>> uhProvider5;                        // 98
    public final Provider tsProvider;                       // 99
    public final Provider<ContributionProvider<uh0>> uhProvider6;                        // 100
    public final Provider<Set<ContributionProvider<uh0>>> uhSetProvider3;                // 101
    public final Provider<sh0> shProvider;                                 // 102
    public final Provider<ContributionProvider<xh0>> xhProvider;                         // 103
    public final Provider<Set<ContributionProvider<xh0>>> xhSetProvider;                 // 104
    public final Provider<vh0> vhProvider;                                 // 105
    public final Provider<zk> zkProvider;                                  // 106
    public final Provider npaSettingProvider;                       // 107
    public final Provider<Map<String, mb0>> mbMapProvider;                                // 108
    public final Provider<qb0> qbProvider;                                 // 109
    public final Provider<qb0> qbProvider2;                                // 110
    public final Provider<nb0> nbProvider;                                 // 111
    public final Provider<nb0> nbProvider2;                                // 112
    public final Provider<pb0> pbProvider;                                 // 113
    public final Provider<ob0> obProvider;                                 // 114
    public final Provider<ob0> obProvider2;                                // 115
    public final Provider<ob0> obProvider3;                                // 116
    public final Provider<Map<String, lb0>> lbMapProvider;                                // 117
    public final Provider<u5_2> u5Provider;                              // 118
    public final Provider<g31> g31Provider;                              // 119
    public final Provider<uu0> uuProvider;                                // 120
    public final Provider<iw0> iwProvider;                                // 121
    public final Provider<v41> v41Provider;                                // 122
    public final Provider<q71> q71Provider;                                // 123
    /**
     * Wraps this component, typed as ComponentBase. It is handed to the factories behind
     * tvProvider, jvProvider, bvProvider, ceProvider and lvProvider, so those nodes receive the
     * component that owns them.
     */
    public final Provider<ComponentBase> vkProvider;                                 // 124
    public final Provider<tv0> tvProvider;                                // 125
    public final Provider<vv0> vvProvider;                                // 126
    public final Provider<pu0<mk0>> puProvider;                               // 127
    public final Provider<jv0> jvProvider;                                // 128
    public final Provider<dv0> dvProvider;                                // 129
    public final Provider<pp> ppProvider;                                 // 130
    public final Provider<qh0> qhProvider;                                 // 131
    public final Provider<kp0> kpProvider;                                // 132
    public final Provider<bv0> bvProvider;                                // 133
    public final Provider<lp> lpProvider;                                 // 134
    public final Provider<ce0> ceProvider;                                 // 135
    public final Provider<dv0> dvProvider2;                                // 136
    public final Provider<lv0> lvProvider;                                // 137
    public final Provider<kf0> kfProvider;                                 // 138
    public final Provider<gx0> gxProvider;                                 // 139
    /**
     * Built by zi0 from the signalsModule argument. Its one consumer in the constructor is the ec0
     * factory behind bwProvider.
     */
    public final Provider<SignalsModule> xiProvider;                                 // 140
    public final Provider<bw0> bwProvider;                                // 141
    /**
     * Holds the six renderer entries whose keys are literal strings. heProvider wraps this map
     * through db0.
     */
    public final Provider<Map<String, pu0<mk0>>> puMapProvider;                                // 142
    public final Provider<he0<mk0>> heProvider;                                 // 143
    public final Provider<lw0<mk0>> lwProvider;                                // 144
    public final Provider<ContributionProvider<ti0>> tiProvider;                         // 145
    public final Provider<ContributionProvider<ti0>> tiProvider2;                        // 146
    public final Provider<Set<ContributionProvider<ti0>>> tiSetProvider;                 // 147
    public final Provider<si0> siProvider;                                 // 148
    public final Provider<u41> u41Provider;                                // 149
    public final Provider<qs0> qsProvider;                                 // 150
    public final Provider<jt0> jtProvider;                                // 151
    public final Provider<j90> j90Provider;                                // 152
    public final Provider<ks0> ksProvider;                                 // 153
    public final Provider<g31> g31Provider2;                             // 154
    public final Provider<hs0> hsProvider;                                 // 155
    public final Provider<Map<String, Provider<xs0>>> xsMapProvider;                                // 156
    public final Provider<vs0> vsProvider;                                 // 157
    public final Provider<te0<mk0>> teProvider;                                 // 158
    public final Provider<Set<ContributionProvider<lg0>>> lgSetProvider;                 // 159
    public final Provider<Set<ContributionProvider<lg0>>> lgSetProvider2;                // 160
    public final Provider<ContributionProvider<uf0>> ufProvider;                         // 161
    public final Provider<Set<ContributionProvider<uf0>>> ufSetProvider;                 // 162
    public final Provider<Set<ContributionProvider<uf0>>> ufSetProvider2;                // 163
    public final Provider<nj0> njProvider;                                 // 164
    public final Provider<ContributionProvider<uf0>> ufProvider2;                        // 165
    public final Provider<ContributionProvider<kg0>> kgProvider;                         // 166
    public final Provider<ContributionProvider<kg0>> kgProvider2;                        // 167
    public final Provider<Set<ContributionProvider<kg0>>> kgSetProvider;                 // 168
    public final Provider<Set<ContributionProvider<kg0>>> kgSetProvider2;                // 169
    public final Provider<Set<ContributionProvider<oh0>>> ohSetProvider;                 // 170
    public final Provider<ContributionProvider<xj>> xjProvider;                         // 171
    public final Provider<ContributionProvider<xj>> xjProvider2;                        // 172
    public final Provider<Set<ContributionProvider<xj>>> xjSetProvider;                 // 173
    public final Provider<Set<ContributionProvider<xj>>> xjSetProvider2;                // 174
    public final Provider<Set<ContributionProvider<bk0>>> bkSetProvider;                 // 175
    public final Provider<Set<ContributionProvider<yj0>>> yjSetProvider;                 // 176
    public final Provider<ContributionProvider<xg0>> xgProvider;                         // 177
    public final Provider<ContributionProvider<xg0>> xgProvider2;                        // 178
    public final Provider<ContributionProvider<xg0>> xgProvider3;                        // 179
    public final Provider<Set<ContributionProvider<xg0>>> xgSetProvider;                 // 180
    public final Provider<Set<ContributionProvider<xg0>>> xgSetProvider2;                // 181
    public final Provider<Set<ContributionProvider<xg0>>> xgSetProvider3;                // 182
    public final Provider<ContributionProvider<xg0>> xgProvider4;                        // 183
    public final Provider<Set<ContributionProvider<u8_2>>> u8SetProvider;                 // 184
    public final Provider<Set<ContributionProvider<u8_2>>> u8SetProvider2;                // 185
    public final Provider<Set<ContributionProvider<u8_2>>> u8SetProvider3;                // 186
    public final Provider<ni0> niProvider;                                 // 187
    public final Provider<Set<ContributionProvider<q3.n_2>>> qnSetProvider;                 // 188
    public final Provider<Set<ContributionProvider<k3.o_2.a_2>>> koSetProvider;                 // 189
    public final Provider<Set<ContributionProvider<hg0>>> hgSetProvider;                 // 190
    public final Provider<Set<ContributionProvider<f91>>> f91SetProvider;                // 191
    public final Provider<Set<ContributionProvider<f91>>> f91SetProvider2;               // 192
    public final Provider<ch0> chProvider;                                 // 193
    public final Provider<Set<ContributionProvider<hf>>> hfSetProvider;                 // 194
    public final Provider<Set<ContributionProvider<ii0>>> iiSetProvider;                 // 195

    /**
     * primaryModule, secondaryModule, extraModule, path and signalSource are each read once.
     * setsModule goes only to tq0 and listenerModule only to ve0 and we0. Fields are final and
     * read directly, so if a statement moved above the assignment of one of its inputs, its
     * factory would receive null.
     */
    public AdComponent(AppComponent2 appComponent, r3.c0_2 listenerModule, uq1 primaryModule, uq1 secondaryModule, ja.s_2 setsModule, SignalsModule signalsModule, kf0 requestModule, xo contextModule, gx0 rendererModule, u41 extraModule, o31 path, w21 signalSource) {
        this.module = appComponent;
        this.signalsModule = signalsModule;
        // k51 and l51 take the same contextModule paired with different appComponent fields, i and
        // Z. j51, which builds v0Provider later, pairs contextModule with module.Z again.
        contextProvider = new k51(contextModule, appComponent.i);
        executorProvider = new l51(contextModule, appComponent.Z);
        // Wrap-once idiom used throughout. The raw factory is wrapped in a new fs1 unless it
        // already is an fs1, so no node is ever wrapped twice. The declared field type hides which
        // branch was taken.
        Provider frameworkFactory = new ut0(contextProvider, executorProvider, 11);
        frameworkProvider = !(frameworkFactory instanceof fs1) ? new fs1<>(frameworkFactory) : frameworkFactory;
        // The double cast through the raw Provider type lets n90 be stored under a generic field
        // type. At run time only the erased Provider type is checked; the
        // ContributionProvider<xf0> element type is not.
        signalsProvider = (Provider<ContributionProvider<xf0>>) (Provider) new n90(primaryModule, frameworkProvider);
        packageNameProvider = new cs0(contextProvider);
        // es0.a is a static value reached through the class. Unless it already is an fs1, each
        // AdComponent wraps it in its own new fs1, so the wrapper is not shared between
        // components.
        Provider versionFactory = es0.a;
        versionProvider = !(versionFactory instanceof fs1) ? new fs1<>(versionFactory) : versionFactory;
        xk0 adUnitSource = wk0.a;
        // Takes appComponent.i, the same input as contextProvider, together with
        // packageNameProvider, appComponent.j, the static wk0.a and versionProvider. nl0 reappears
        // for nzProvider, bfProvider and hsProvider with other inputs and the trailing values 11,
        // 2 and 7.
        Provider adUnitFactory = new nl0(appComponent.i, packageNameProvider, appComponent.j, adUnitSource, versionProvider, 6);
        adUnitProvider = !(adUnitFactory instanceof fs1) ? new fs1<>(adUnitFactory) : adUnitFactory;
        // Turns the path argument into a Provider<o31>. Its readers are the e30 factory behind
        // loaderProvider and the xj0 factory behind w01Provider.
        pathProvider = hs1.c(path);
        // loaderProvider is built from adUnitProvider and pathProvider. It feeds six
        // contributions: rendererProvider, uhProvider2, tiProvider2, kgProvider2, xjProvider2 and
        // xgProvider2, each created with its own trailing value.
        Provider loaderFactory = new e30(adUnitProvider, pathProvider, 22);
        loaderProvider = !(loaderFactory instanceof fs1) ? new fs1<>(loaderFactory) : loaderFactory;
        // The static n61.a, of type x3.k_2, is passed to many factories in this constructor. Where
        // a factory parameter is declared as a plain Provider, the code casts it to the raw
        // Provider type first.
        x3.k_2 executorSource = n61.a;
        Provider rendererFactory = new e30(loaderProvider, executorSource, 19);
        rendererProvider = !(rendererFactory instanceof fs1) ? new fs1<>(rendererFactory) : rendererFactory;
        // kq0Provider combines appComponent.z with executorProvider. hq0Provider then wraps
        // kq0Provider with appComponent.z again. kq0Provider also feeds the iq0 factory behind
        // oqProvider.
        Provider kq0Factory = new r90(appComponent.z, executorProvider, 19);
        kq0Provider = !(kq0Factory instanceof fs1) ? new fs1<>(kq0Factory) : kq0Factory;
        Provider hq0Factory = new e30(kq0Provider, appComponent.z, 23);
        hq0Provider = !(hq0Factory instanceof fs1) ? new fs1<>(hq0Factory) : hq0Factory;
        Provider f71Factory = new xj0(versionProvider, 17);
        f71Provider = !(f71Factory instanceof fs1) ? new fs1<>(f71Factory) : f71Factory;
        // ptProvider depends on versionProvider through f71Provider, plus appComponent.p and
        // executorProvider.
        Provider ptFactory = new iq0(f71Provider, appComponent.p, executorProvider, 3);
        ptProvider = !(ptFactory instanceof fs1) ? new fs1<>(ptFactory) : ptFactory;
        // x3.d_2 over hq0Provider, executorSource and ptProvider is created four times, and the
        // instances differ only in the trailing value. It is 28 here, 26 for uhProvider4, 27 for
        // xhProvider and 29 for xgProvider3. Each instance gets its own fs1 wrapper.
        Provider xfFactory = new x3.d_2(hq0Provider, executorSource, ptProvider, 28);
        xfProvider = !(xfFactory instanceof fs1) ? new fs1<>(xfFactory) : xfFactory;
        // Both inputs are appComponent fields, a0 and O. The resulting uqProvider is shared by all
        // nine tq0 set factories.
        Provider uqFactory = new e30(appComponent.a0, appComponent.O, 24);
        uqProvider = !(uqFactory instanceof fs1) ? new fs1<>(uqFactory) : uqFactory;
        // tq0 is built nine times with setsModule, uqProvider and executorSource. The trailing
        // values used across the constructor are 1 here, 8, 4, 2, 0, 7, 6, 3 and 5, each appearing
        // once.
        xfSetProvider = (Provider<Set<ContributionProvider<xf0>>>) (Provider) new tq0(setsModule, uqProvider, executorSource, 1);
        // yi0 over the signalsModule argument is created many times in this constructor, and each
        // instance has a different trailing value. This one, with 5, is the second collection
        // folded into xfSetProvider3.
        xfSetProvider2 = (Provider<Set<ContributionProvider<xf0>>>) (Provider) new yi0(signalsModule, 5);
        // y41Provider comes from requestModule alone. It is among the most widely shared inputs,
        // reaching lrProvider, u30Provider, several members of the thirty-entry set, bfProvider,
        // zkProvider, bvProvider, hsProvider and teProvider.
        y41Provider = new of0(requestModule);
        Provider lrFactory = new e30(appComponent.M, y41Provider, 26);
        lrProvider = !(lrFactory instanceof fs1) ? new fs1<>(lrFactory) : lrFactory;
        // The same lrProvider also feeds uhProvider5, through e30 with the trailing value 25. This
        // xf0 contribution is not wrapped in fs1.
        xfProvider2 = (Provider<ContributionProvider<xf0>>) (Provider) new r90(lrProvider, executorSource, 24);
        // vp0.a and wp0.a are static values. Each gets its own wrap-once fs1 before it is stored
        // as a map value.
        Provider dqFactory = vp0.a;
        dqProvider = !(dqFactory instanceof fs1) ? new fs1<>(dqFactory) : dqFactory;
        Provider dqFactory2 = wp0.a;
        dqProvider2 = !(dqFactory2 instanceof fs1) ? new fs1<>(dqFactory2) : dqFactory2;
        // The initial capacity comes from f_2.k(2) for the two entries that follow. The finished
        // map is passed straight to the js1 constructor rather than through the js1.b builder used
        // for the string-keyed maps.
        LinkedHashMap dqEntries = new LinkedHashMap<>(com.google.android.gms.internal.ads.f_2.k(2));
        dqEntries.put(com.google.android.gms.internal.ads.f0_2.SIGNALS, dqProvider);
        dqEntries.put(com.google.android.gms.internal.ads.f0_2.RENDERER, dqProvider2);
        dqMapProvider = new js1<>(dqEntries);
        // eqProvider combines adUnitProvider with the two-entry dq map. r90 then turns it, with
        // executorSource, into a Set-typed provider directly, unlike the Set nodes that ms1
        // assembles from lists.
        eqProvider = new fq0(adUnitProvider, dqMapProvider);
        Provider b71SetFactory = new r90(executorSource, eqProvider, 18);
        b71SetProvider = !(b71SetFactory instanceof fs1) ? new fs1<>(b71SetFactory) : b71SetFactory;
        // One single provider (the static jq0.a) and an immutable empty list for collections. The
        // list capacity of 1 matches the single add.
        ArrayList jqIndividual = new ArrayList<>(1);
        List jqCollections = Collections.emptyList();
        jqIndividual.add(jq0.a);
        jqSetProvider = new ms1<>(jqIndividual, jqCollections);
        Provider oqFactory = new iq0(kq0Provider, jqSetProvider, appComponent.s, 1);
        oqProvider = !(oqFactory instanceof fs1) ? new fs1<>(oqFactory) : oqFactory;
        // Same one-entry, no-collection shape as the jq set, here holding rt0.a. ttProvider then
        // combines it with f71Provider.
        List rtIndividual = new ArrayList<>(1);
        List rtCollections = Collections.emptyList();
        rtIndividual.add(rt0.a);
        rtSetProvider = new ms1<>(rtIndividual, rtCollections);
        Provider ttFactory = new ut0(rtSetProvider, f71Provider, 0);
        ttProvider = !(ttFactory instanceof fs1) ? new fs1<>(ttFactory) : ttFactory;
        // b71Provider chains oqProvider and ttProvider, so it depends on kq0Provider, jq0.a, rt0.a
        // and versionProvider through them.
        Provider b71Factory = new iq0(oqProvider, executorSource, ttProvider, 0);
        b71Provider = !(b71Factory instanceof fs1) ? new fs1<>(b71Factory) : b71Factory;
        b71SetProvider2 = (Provider<Set<ContributionProvider<b71>>>) (Provider) new tq0(setsModule, uqProvider, executorSource, 8);
        // buProvider wraps the static cu0.a. Besides duProvider it is an input to guProvider and
        // hsProvider, so all three see the same wrapped node.
        Provider buFactory = cu0.a;
        buProvider = !(buFactory instanceof fs1) ? new fs1<>(buFactory) : buFactory;
        duProvider = new eu0(buProvider);
        Provider b71Factory2 = new r90(duProvider, executorSource, 29);
        b71Provider2 = !(b71Factory2 instanceof fs1) ? new fs1<>(b71Factory2) : b71Factory2;
        // The adds to the two lists are interleaved, but each list keeps its own order. Singles
        // are b71Provider then b71Provider2, and collections are b71SetProvider then
        // b71SetProvider2. Both capacities of 2 match those counts.
        List b71Individual = new ArrayList<>(2);
        List b71Collections = new ArrayList<>(2);
        b71Collections.add(b71SetProvider);
        b71Individual.add(b71Provider);
        b71Collections.add(b71SetProvider2);
        b71Individual.add(b71Provider2);
        b71SetProvider3 = new ms1<>(b71Individual, b71Collections);
        // c71Provider is stored raw, without fs1. a71Provider is then built from executorSource,
        // module.o and c71Provider. a71Provider in turn feeds rfStringProvider, laProvider,
        // puProvider, dvProvider, dvProvider2, lwProvider and teProvider.
        c71Provider = new c71(b71SetProvider3);
        Provider a71Factory = new iq0(executorSource, module.o, c71Provider, 17);
        a71Provider = !(a71Factory instanceof fs1) ? new fs1<>(a71Factory) : a71Factory;
        // contextProvider2 layers requestModule over contextProvider. appInfoProvider,
        // packageInfoProvider and many later Context-taking factories read this node instead of
        // contextProvider.
        Provider contextFactory = new o90(requestModule, contextProvider);
        contextProvider2 = !(contextFactory instanceof fs1) ? new fs1<>(contextFactory) : contextFactory;
        appInfoProvider = new zr0(contextProvider2);
        // packageInfoProvider takes both contextProvider2 and appInfoProvider. Both info providers
        // are later inputs to l01Provider and laProvider.
        Provider packageInfoFactory = new e30(contextProvider2, appInfoProvider, 29);
        packageInfoProvider = !(packageInfoFactory instanceof fs1) ? new fs1<>(packageInfoFactory) : packageInfoFactory;
        Provider rfStringFactory = new e30(a71Provider, contextProvider2, 28);
        rfStringProvider = !(rfStringFactory instanceof fs1) ? new fs1<>(rfStringFactory) : rfStringFactory;
        // Unlike most single nodes, v0Provider is stored without fs1. It still reaches nbProvider,
        // nbProvider2, bfProvider, laProvider, guProvider and ztProvider.
        v0Provider = new j51(contextModule, module.Z);
        // u30Provider needs module.s, executorProvider and y41Provider. xeProvider reuses module.s
        // together with u30Provider.
        Provider u30Factory = new x3.d_2(module.s, executorProvider, y41Provider, 12);
        u30Provider = !(u30Factory instanceof fs1) ? new fs1<>(u30Factory) : u30Factory;
        e30 xeFactory = new e30(module.s, u30Provider, 4);
        // Inverted form of the wrap-once idiom. The cast to Object lets the instanceof test
        // compile on an e30-typed local, and the outcome matches the negated form used elsewhere.
        xeProvider = (Object) xeFactory instanceof fs1 ? (Provider<xe0>) (Provider) xeFactory : new fs1<>(xeFactory);
        // stringProvider comes from requestModule and xeProvider. xeProvider is also the shared
        // input of every ve0 and we0 listener contribution.
        stringProvider = new mf0(requestModule, xeProvider);
        nzProvider = (Provider<nz0>) (Provider) new nl0(stringProvider, module.y, xeProvider, frameworkProvider, y41Provider, 11);
        // module.d0 is an input here, and the same module.d0 is also added to the thirty-entry set
        // directly.
        xyProvider = (Provider<xy0>) (Provider) new ec0(module.d0, y41Provider, contextProvider, module.Z, 21);
        zyProvider = (Provider<zy0>) (Provider) new au0(module.s, y41Provider, 1);
        // stringSource, the static yk0.a, is both the single entry of this set and a direct input
        // to o01Provider, xyFactory4, s01Provider and zkProvider.
        List stringIndividual = new ArrayList<>(1);
        List stringCollections = Collections.emptyList();
        l61 stringSource = yk0.a;
        stringIndividual.add(stringSource);
        stringSetProvider = new ms1<>(stringIndividual, stringCollections);
        // From here to the thirty-entry set, each member is created without its own fs1 wrapper.
        // The only wrapped nodes in this stretch are inputs, such as rfStringProvider2 and
        // nxProvider.
        i01Provider = (Provider<i01>) (Provider) new iq0(module.b0, contextProvider, stringSetProvider, 10);
        xyProvider2 = (Provider<xy0>) (Provider) new ec0(module.b0, module.u, module.F, module.e0, 22);
        ozProvider = (Provider<oz0>) (Provider) new ut0(contextProvider2, executorSource, 6);
        // Stored raw. xj0 over stringSetProvider with the trailing value 21. xj0 is also used with
        // 17, 4, 18, 22, 24, 25 and 26 for other nodes.
        stringSetSignalProvider = new xj0(stringSetProvider, 21);
        bundleProvider = new lf0(requestModule);
        zyProvider2 = (Provider<zy0>) (Provider) new au0(executorSource, bundleProvider, 6);
        ozProvider2 = (Provider<oz0>) (Provider) new ut0(contextProvider, executorSource, 5);
        l01Provider = (Provider<l01>) (Provider) new au0(appInfoProvider, packageInfoProvider, 5);
        w01Provider = (Provider<w01>) (Provider) new xj0(pathProvider, 26);
        xyProvider3 = (Provider<xy0>) (Provider) new ec0(executorSource, y41Provider, module.j, executorProvider, 23);
        ozProvider3 = (Provider<oz0>) (Provider) new ut0(executorSource, contextProvider, 3);
        Provider rfStringFactory2 = new iq0(module.P, contextProvider, executorSource, 2);
        rfStringProvider2 = !(rfStringFactory2 instanceof fs1) ? new fs1<>(rfStringFactory2) : rfStringFactory2;
        zyProvider3 = (Provider<zy0>) (Provider) new au0(rfStringProvider2, executorSource, 2);
        i01Provider2 = (Provider<i01>) (Provider) new iq0(executorSource, contextProvider, module.j, 12);
        h11Provider = (Provider<h11>) (Provider) new au0(executorSource, contextProvider, 7);
        c01Provider = (Provider<c01>) (Provider) new xj0(executorSource, 25);
        i01Provider3 = (Provider<i01>) (Provider) new iq0(module.G, executorSource, contextProvider, 11);
        fzProvider = (Provider<fz0>) (Provider) new xj0(executorSource, 24);
        zzProvider = (Provider<zz0>) (Provider) new ut0(executorSource, module.h0, 8);
        zyProvider4 = (Provider<zy0>) (Provider) new au0(executorSource, module.Z, 3);
        xj0 nxFactory = new xj0(module.u, 18);
        nxProvider = (Object) nxFactory instanceof fs1 ? (Provider<nx0>) (Provider) nxFactory : new fs1<>(nxFactory);
        // x3.s_2 with eight inputs, including stringSource and the wrapped nxProvider, and the
        // trailing value 2. x3.s_2 is also used for q71Provider (3) and kpProvider (1).
        o01Provider = (Provider<o01>) (Provider) new x3.s_2(executorSource, module.o, stringSource, module.w, contextProvider2, y41Provider, nxProvider, module.u, 2);
        ozProvider4 = (Provider<oz0>) (Provider) new ut0(executorSource, contextProvider, 10);
        // Turns the signalSource argument into a Provider<w21>. Its only reader is the xj0 factory
        // behind fzProvider2.
        w21Provider = hs1.c(signalSource);
        fzProvider2 = (Provider<fz0>) (Provider) new xj0(w21Provider, 22);
        Provider stringFactory2 = bs0.a;
        stringProvider2 = !(stringFactory2 instanceof fs1) ? new fs1<>(stringFactory2) : stringFactory2;
        zyProvider5 = (Provider<zy0>) (Provider) new ut0(versionProvider, stringProvider2, 9);
        // xyProvider4 is the same object as xyFactory4, seen through a cast with no fs1 wrapper.
        // Adding xyFactory4 to the list below therefore adds exactly the stored field value.
        ec0 xyFactory4 = new ec0(executorSource, module.H, y41Provider, stringSource, 24);
        xyProvider4 = (Provider<xy0>) (Provider) xyFactory4;
        zzProvider2 = (Provider<zz0>) (Provider) new ut0(module.b0, module.M, 7);
        s01Provider = (Provider<s01>) (Provider) new wo0(executorSource, module.o, stringSource, contextProvider2, y41Provider, module.O, 4);
        // Capacity 30 matches the thirty adds that follow. Collections are empty, so the set holds
        // only these single providers. module.d0 and module.g0 are added straight from the
        // application component.
        List z01Individual = new ArrayList<>(30);
        List z01Collections = Collections.emptyList();
        z01Individual.add(nzProvider);
        z01Individual.add(xyProvider);
        z01Individual.add(zyProvider);
        z01Individual.add(i01Provider);
        z01Individual.add(xyProvider2);
        z01Individual.add(ozProvider);
        z01Individual.add(stringSetSignalProvider);
        z01Individual.add(zyProvider2);
        z01Individual.add(ozProvider2);
        z01Individual.add(l01Provider);
        z01Individual.add(w01Provider);
        z01Individual.add(xyProvider3);
        z01Individual.add(ozProvider3);
        z01Individual.add(zyProvider3);
        z01Individual.add(i01Provider2);
        z01Individual.add(module.d0);
        z01Individual.add(h11Provider);
        z01Individual.add(module.g0);
        z01Individual.add(c01Provider);
        z01Individual.add(i01Provider3);
        z01Individual.add(fzProvider);
        z01Individual.add(zzProvider);
        z01Individual.add(zyProvider4);
        z01Individual.add(o01Provider);
        z01Individual.add(ozProvider4);
        z01Individual.add(fzProvider2);
        z01Individual.add(zyProvider5);
        z01Individual.add(xyFactory4);
        z01Individual.add(zzProvider2);
        z01Individual.add(s01Provider);
        z01SetProvider = new ms1<>(z01Individual, z01Collections);
        // executorSource is cast to the raw Provider type for b11. fxProvider later becomes the
        // last of laProvider's ten inputs.
        fxProvider = new b11<>((Provider) executorSource, z01SetProvider);
        oc0 infoSource = as0.a;
        // laProvider takes ten inputs spanning the app info, package info, version, rf strings, v0
        // and the thirty-entry set. It is read by guProvider and teProvider.
        laProvider = new ff0(a71Provider, module.j, appInfoProvider, packageNameProvider, (Provider) infoSource, packageInfoProvider, rfStringProvider, v0Provider, versionProvider, fxProvider);
        // Chain vt, then gl, then gu, then zt. Only ztProvider is wrapped, and it feeds
        // xfProvider3 and xgProvider4.
        vtProvider = new wt0(contextProvider);
        glProvider = new yt0(vtProvider, module.r);
        guProvider = new hu0(contextProvider, laProvider, buProvider, glProvider, v0Provider);
        Provider ztFactory = new au0(guProvider, v0Provider, 0);
        ztProvider = !(ztFactory instanceof fs1) ? new fs1<>(ztFactory) : ztFactory;
        Provider xfFactory3 = new r90(ztProvider, executorSource, 28);
        xfProvider3 = !(xfFactory3 instanceof fs1) ? new fs1<>(xfFactory3) : xfFactory3;
        // Five single xf0 providers and two collection providers. Both list capacities match those
        // counts. The order of adds within each list is the order kept in that list.
        List xfIndividual = new ArrayList<>(5);
        List xfCollections = new ArrayList<>(2);
        xfIndividual.add(signalsProvider);
        xfIndividual.add(rendererProvider);
        xfIndividual.add(xfProvider);
        xfCollections.add(xfSetProvider);
        xfCollections.add(xfSetProvider2);
        xfIndividual.add(xfProvider2);
        xfIndividual.add(xfProvider3);
        xfSetProvider3 = new ms1<>(xfIndividual, xfCollections);
        // wfProvider combines the signalsModule argument with the merged xf0 set. It is what a()
        // returns and is also an input to lwProvider.
        Provider wfFactory = new o90(signalsModule, xfSetProvider3);
        wfProvider = !(wfFactory instanceof fs1) ? new fs1<>(wfFactory) : wfFactory;
        // ve0 over listenerModule and xeProvider is created three times, with the trailing values
        // 2 here, 1 for kgProvider and 0 for xjProvider. we0 shows the same pattern with 2, 0 and
        // 1.
        uhProvider = (Provider<ContributionProvider<uh0>>) (Provider) new ve0(listenerModule, xeProvider, 2);
        Provider uhFactory2 = new e30(loaderProvider, executorSource, 21);
        uhProvider2 = !(uhFactory2 instanceof fs1) ? new fs1<>(uhFactory2) : uhFactory2;
        Provider bfFactory = new nl0(contextProvider, y41Provider, module.j, v0Provider, module.F, 2);
        bfProvider = !(bfFactory instanceof fs1) ? new fs1<>(bfFactory) : bfFactory;
        // secondaryModule's only use: paired with bfProvider through o90, the same factory class
        // used for contextProvider2 and wfProvider.
        Provider uhFactory3 = new o90(secondaryModule, bfProvider);
        uhProvider3 = !(uhFactory3 instanceof fs1) ? new fs1<>(uhFactory3) : uhFactory3;
        Provider uhFactory4 = new x3.d_2(hq0Provider, executorSource, ptProvider, 26);
        uhProvider4 = !(uhFactory4 instanceof fs1) ? new fs1<>(uhFactory4) : uhFactory4;
        uhSetProvider = (Provider<Set<ContributionProvider<uh0>>>) (Provider) new tq0(setsModule, uqProvider, executorSource, 4);
        uhSetProvider2 = (Provider<Set<ContributionProvider<uh0>>>) (Provider) new yi0(signalsModule, 14);
        uhProvider5 = (Provider<ContributionProvider<uh0>>) (Provider) new e30(lrProvider, executorSource, 25);
        // tsProvider is stored raw, from contextProvider and module.G. Only uhProvider6 reads it.
        tsProvider = new ts0(contextProvider, module.G);
        Provider uhFactory6 = new r90(tsProvider, executorSource, 26);
        uhProvider6 = !(uhFactory6 instanceof fs1) ? new fs1<>(uhFactory6) : uhFactory6;
        // Six single uh0 providers and two collection providers, matching the list capacities.
        // Only uhProvider and uhProvider5 are stored without fs1.
        List uhIndividual = new ArrayList<>(6);
        List uhCollections = new ArrayList<>(2);
        uhIndividual.add(uhProvider);
        uhIndividual.add(uhProvider2);
        uhIndividual.add(uhProvider3);
        uhIndividual.add(uhProvider4);
        uhCollections.add(uhSetProvider);
        uhCollections.add(uhSetProvider2);
        uhIndividual.add(uhProvider5);
        uhIndividual.add(uhProvider6);
        uhSetProvider3 = new ms1<>(uhIndividual, uhCollections);
        // shProvider is shared by zkProvider and vsProvider, so both see the same merged uh0 set.
        shProvider = new th0(uhSetProvider3);
        Provider xhFactory = new x3.d_2(hq0Provider, executorSource, ptProvider, 27);
        xhProvider = !(xhFactory instanceof fs1) ? new fs1<>(xhFactory) : xhFactory;
        // One single provider and an empty collection list, feeding wh0 for vhProvider.
        List xhIndividual = new ArrayList<>(1);
        List xhCollections = Collections.emptyList();
        xhIndividual.add(xhProvider);
        xhSetProvider = new ms1<>(xhIndividual, xhCollections);
        vhProvider = new wh0(xhSetProvider);
        // js0 receives eight inputs. executorSource and stringSource are cast to the raw Provider
        // type, and shProvider and vhProvider carry the two merged sets. zkProvider becomes the
        // first input of teProvider.
        zkProvider = new js0(module.O, contextProvider, module.j, y41Provider, (Provider) executorSource, (Provider) stringSource, shProvider, vhProvider);
        // The source comes from the static AppComponent2.S accessor. The builder is sized for its
        // single literal key.
        Provider npaSource = AppComponent2.S(module);
        npaSettingProvider = new db0(npaSource, 8);
        is1 npaSettings = js1.b(1);
        npaSettings.b("setAppMeasurementNPA", npaSettingProvider);
        mbMapProvider = npaSettings.c();
        // db0 with two arguments wraps many inputs, each with a different trailing value.
        // nbProvider goes through fs1.b while nbProvider2 does not, although both wrap v0Provider,
        // with 2 and 3.
        qbProvider = (Provider<qb0>) (Provider) new db0(contextProvider2, 9);
        Provider renderInBrowserSource = AppComponent2.R(module);
        qbProvider2 = (Provider<qb0>) (Provider) new db0(renderInBrowserSource, 7);
        nbProvider = fs1.b(new db0(v0Provider, 2));
        nbProvider2 = (Provider<nb0>) (Provider) new db0(v0Provider, 3);
        pbProvider = (Provider<pb0>) (Provider) new db0(contextProvider, 6);
        // AppComponent2.O(module) is called three separate times. Each result gets its own db0,
        // with the trailing values 4, 10 and 5.
        Provider inspectorSource = AppComponent2.O(module);
        obProvider = (Provider<ob0>) (Provider) new db0(inspectorSource, 4);
        Provider testModeSource = AppComponent2.O(module);
        obProvider2 = (Provider<ob0>) (Provider) new db0(testModeSource, 10);
        Provider policySource = AppComponent2.O(module);
        obProvider3 = (Provider<ob0>) (Provider) new db0(policySource, 5);
        // The builder is sized for 8, and exactly eight distinct literal keys follow. The
        // resulting map provider is combined with mbMapProvider in kb0.
        is1 settings = js1.b(8);
        settings.b("setCookie", qbProvider);
        settings.b("setRenderInBrowser", qbProvider2);
        settings.b("contentUrlOptedOutSetting", nbProvider);
        settings.b("contentVerticalOptedOutSetting", nbProvider2);
        settings.b("setAppMeasurementConsentConfig", pbProvider);
        settings.b("setInspectorGesture", obProvider);
        settings.b("setTestMode", obProvider2);
        settings.b("setPolicyViolations", obProvider3);
        lbMapProvider = settings.c();
        // u5Provider joins the one-entry and eight-entry maps and is among teProvider's inputs.
        u5Provider = new kb0(mbMapProvider, lbMapProvider);
        Provider g31Source = AppComponent2.J(module);
        Provider g31Source2 = AppComponent2.T(module);
        Provider g31Source3 = AppComponent2.K(module);
        Provider g31Source4 = AppComponent2.L(module);
        // Four inputs from the J, T, K and L accessors. g31Provider feeds only iwProvider here.
        g31Provider = new jw0(g31Source, g31Source2, g31Source3, g31Source4);
        // uuProvider wraps the static vu0.a. It is shared by iwProvider, lwProvider and
        // teProvider.
        uuProvider = fs1.b(vu0.a);
        Provider iwSource = AppComponent2.D(module);
        // Uses the four-argument ec0 constructor, without the trailing value that the other ec0
        // uses here carry. AppComponent2.D(module) is called again for q71Provider.
        iwProvider = fs1.b(new ec0(signalsModule, iwSource, g31Provider, uuProvider));
        v41Provider = new nf0(requestModule);
        Provider q71Source = AppComponent2.C(module);
        Provider q71Source2 = AppComponent2.Q(module);
        Provider q71Source3 = AppComponent2.D(module);
        Provider q71Source4 = AppComponent2.H(module);
        // Combines iwProvider and stringProvider with four accessor results, contextProvider2 and
        // v41Provider, which comes from requestModule. The trailing value is 3.
        q71Provider = fs1.b(new x3.s_2(iwProvider, q71Source, stringProvider, q71Source2, contextProvider2, v41Provider, q71Source3, q71Source4, 3));
        // Relies on self being assigned before the constructor body runs. Typed as ComponentBase
        // so that factories see only the supertype.
        vkProvider = hs1.b(self);
        tvProvider = new uv0(contextProvider2, vkProvider);
        vvProvider = new xw0(nxProvider);
        Provider puSource = AppComponent2.P(module);
        // ec0 with a71Provider, the P accessor, tvProvider and vvProvider, trailing 6. The result
        // is the "RtbRendererInterstitial" entry of the renderer map.
        puProvider = (Provider<pu0<mk0>>) (Provider) new ec0(a71Provider, puSource, tvProvider, vvProvider, 6);
        Provider jvSource = AppComponent2.C(module);
        jvProvider = (Provider<jv0>) (Provider) new ec0(contextProvider2, jvSource, vkProvider, executorSource, 15);
        Provider dvSource = AppComponent2.P(module);
        Provider dvSource2 = AppComponent2.V(module);
        // bx0 reads the P and V accessors and jvProvider, which itself wraps vkProvider. The
        // result is the "ThirdPartyRenderer" entry.
        dvProvider = new bx0<>(a71Provider, dvSource, dvSource2, jvProvider);
        Provider ppSource = AppComponent2.G(module);
        Provider ppSource2 = AppComponent2.I(module);
        ppProvider = fs1.b(new x3.d_2(contextProvider, ppSource, ppSource2, 1));
        Provider qhSource = AppComponent2.Z(module);
        qhProvider = (Provider<qh0>) (Provider) new db0(qhSource, 16);
        // Unlike the static fields read elsewhere, this source comes from the static method
        // eb0.a().
        l61 kpSource = eb0.a();
        Provider kpSource2 = AppComponent2.H(module);
        Provider kpSource3 = AppComponent2.C(module);
        Provider kpSource4 = AppComponent2.U(module);
        // kpProvider combines adUnitProvider, ppProvider and qhProvider with three accessors. It
        // then becomes an input of bvProvider.
        kpProvider = fs1.b(new x3.s_2(kpSource, contextProvider2, kpSource2, ppProvider, kpSource3, kpSource4, adUnitProvider, qhProvider, 1));
        Provider bvSource = AppComponent2.C(module);
        Provider bvSource2 = AppComponent2.B(module);
        yt bvSource3 = xt.a;
        // so0 with seven inputs and trailing 4. so0 is also used with trailing 1 for jtProvider.
        bvProvider = (Provider<bv0>) (Provider) new so0(contextProvider2, bvSource, y41Provider, bvSource2, vkProvider, kpProvider, bvSource3, 4);
        // lpProvider and gxProvider both come from rendererModule, through hx0 and ix0. They feed
        // dvProvider2 and bwProvider respectively.
        lpProvider = new hx0(rendererModule);
        ceProvider = new mx0(contextProvider2, vkProvider);
        Provider dvSource3 = AppComponent2.P(module);
        dvProvider2 = (Provider<dv0>) (Provider) new ec0(a71Provider, dvSource3, lpProvider, ceProvider, 18);
        Provider lvSource = AppComponent2.B(module);
        Provider lvSource2 = AppComponent2.R(module);
        lvProvider = (Provider<lv0>) (Provider) new ec0(contextProvider2, lvSource, vkProvider, lvSource2, 14);
        kfProvider = new pf0(requestModule);
        gxProvider = new ix0(rendererModule);
        xiProvider = new zi0(signalsModule);
        Provider bwSource = AppComponent2.N(module);
        // bwProvider reads the N accessor, kfProvider from requestModule, gxProvider and
        // xiProvider. It is the "RecursiveRenderer" entry.
        bwProvider = (Provider<bw0>) (Provider) new ec0(bwSource, kfProvider, gxProvider, xiProvider, 17);
        // Sized for six, with six distinct literal keys added in this order.
        is1 renderers = js1.b(6);
        renderers.b("RtbRendererInterstitial", puProvider);
        renderers.b("ThirdPartyRenderer", dvProvider);
        renderers.b("FirstPartyRenderer", bvProvider);
        renderers.b("CustomRenderer", dvProvider2);
        renderers.b("CustomTabsRenderer", lvProvider);
        renderers.b("RecursiveRenderer", bwProvider);
        puMapProvider = renderers.c();
        // heProvider wraps the six-entry renderer map and is one input of lwProvider.
        heProvider = fs1.b(new db0(puMapProvider, 14));
        Provider lwSource = AppComponent2.F(module);
        Provider lwSource2 = AppComponent2.G(module);
        // Nine inputs, including wfProvider, q71Provider and heProvider, so lwProvider depends on
        // both the merged xf0 set and the renderer map.
        lwProvider = new mw0<>(a71Provider, iwProvider, wfProvider, q71Provider, lwSource, heProvider, (Provider) executorSource, lwSource2, uuProvider);
        tiProvider = (Provider<ContributionProvider<ti0>>) (Provider) new we0(listenerModule, xeProvider, 2);
        tiProvider2 = fs1.b(new e30(loaderProvider, executorSource, 20));
        // The two sizes given to ms1.b match the calls that follow: two c calls and no f calls.
        fx0 tiSets = ms1.b(2, 0);
        tiSets.c(tiProvider);
        tiSets.c(tiProvider2);
        tiSetProvider = tiSets.h();
        siProvider = fs1.b(new db0(tiSetProvider, 28));
        // Turns the extraModule argument into a Provider<u41>, one of teProvider's inputs.
        u41Provider = hs1.c(extraModule);
        Provider qsSource = AppComponent2.M(module);
        qsProvider = new rs0(qsSource);
        Provider jtSource = AppComponent2.M(module);
        Provider jtSource2 = AppComponent2.B(module);
        z90 jtSource3 = y90.a;
        Provider jtSource4 = AppComponent2.W(module);
        Provider jtSource5 = AppComponent2.X(module);
        Provider jtSource6 = AppComponent2.Y(module);
        w90 jtSource7 = v90.a;
        // jtProvider draws on three accessors plus W, X and Y, and on the static y90.a and v90.a.
        // It is shared by j90Provider and g31Provider2.
        jtProvider = (Provider<jt0>) (Provider) new so0(jtSource, jtSource2, jtSource3, jtSource4, jtSource5, jtSource6, jtSource7, 1);
        j90Provider = new ct0((Provider) executorSource, qsProvider, jtProvider);
        ksProvider = new ds0(contextProvider2);
        w90 g31Source5 = p61.a;
        // The static p61.a and executorSource are cast to the raw Provider type for xr0. The
        // result feeds hsProvider.
        g31Provider2 = new xr0((Provider) g31Source5, (Provider) executorSource, ksProvider, jtProvider);
        Provider hsSource = AppComponent2.G(module);
        hsProvider = (Provider<hs0>) (Provider) new nl0(y41Provider, g31Provider2, executorSource, hsSource, buProvider, 7);
        // Builder sized for one, with one value added and no key passed here. The map type is
        // Map<String, Provider<xs0>>.
        ks1 hsEntries = ls1.b(1);
        hsEntries.b(hsProvider);
        xsMapProvider = hsEntries.c();
        vsProvider = new ws0(xsMapProvider, (Provider) executorSource, shProvider);
        // teProvider combines twelve nodes, among them zkProvider, a71Provider, u5Provider,
        // lwProvider, siProvider, j90Provider, laProvider and vsProvider. b() returns its value.
        teProvider = fs1.b(new xb0(zkProvider, y41Provider, a71Provider, u5Provider, lwProvider, siProvider, u41Provider, j90Provider, laProvider, executorSource, vsProvider, uuProvider, 1));
        // The remaining fields are assigned after teProvider, so neither wfProvider nor teProvider
        // can take them as inputs. They are reached through the public fields.
        lgSetProvider = (Provider<Set<ContributionProvider<lg0>>>) (Provider) new tq0(setsModule, uqProvider, executorSource, 2);
        lgSetProvider2 = new yi0(signalsModule, 0);
        ufProvider = new we0(listenerModule, xeProvider, 0);
        ufSetProvider = new tq0(setsModule, uqProvider, executorSource, 0);
        ufSetProvider2 = (Provider<Set<ContributionProvider<uf0>>>) (Provider) new yi0(signalsModule, 8);
        njProvider = fs1.b(oj0.a);
        // njProvider wraps the static oj0.a and is read through xj0 with the trailing value 4.
        ufProvider2 = (Provider<ContributionProvider<uf0>>) (Provider) new xj0(njProvider, 4);
        kgProvider = (Provider<ContributionProvider<kg0>>) (Provider) new ve0(listenerModule, xeProvider, 1);
        kgProvider2 = fs1.b(new r90(loaderProvider, executorSource, 16));
        kgSetProvider = (Provider<Set<ContributionProvider<kg0>>>) (Provider) new tq0(setsModule, uqProvider, executorSource, 7);
        kgSetProvider2 = (Provider<Set<ContributionProvider<kg0>>>) (Provider) new yi0(signalsModule, 7);
        ohSetProvider = (Provider<Set<ContributionProvider<oh0>>>) (Provider) new yi0(signalsModule, 13);
        xjProvider = new ve0(listenerModule, xeProvider, 0);
        xjProvider2 = fs1.b(new r90(loaderProvider, executorSource, 15));
        xjSetProvider = (Provider<Set<ContributionProvider<xj>>>) (Provider) new tq0(setsModule, uqProvider, executorSource, 6);
        xjSetProvider2 = (Provider<Set<ContributionProvider<xj>>>) (Provider) new yi0(signalsModule, 4);
        bkSetProvider = (Provider<Set<ContributionProvider<bk0>>>) (Provider) new yi0(signalsModule, 18);
        yjSetProvider = (Provider<Set<ContributionProvider<yj0>>>) (Provider) new yi0(signalsModule, 16);
        xgProvider = fs1.b(new we0(listenerModule, xeProvider, 1));
        xgProvider2 = fs1.b(new r90(loaderProvider, executorSource, 17));
        xgProvider3 = fs1.b(new x3.d_2(hq0Provider, executorSource, ptProvider, 29));
        xgSetProvider = (Provider<Set<ContributionProvider<xg0>>>) (Provider) new tq0(setsModule, uqProvider, executorSource, 3);
        xgSetProvider2 = (Provider<Set<ContributionProvider<xg0>>>) (Provider) new yi0(signalsModule, 9);
        xgSetProvider3 = (Provider<Set<ContributionProvider<xg0>>>) (Provider) new yi0(signalsModule, 1);
        xgProvider4 = fs1.b(new ut0(ztProvider, executorSource, 1));
        u8SetProvider = (Provider<Set<ContributionProvider<u8_2>>>) (Provider) new tq0(setsModule, uqProvider, executorSource, 5);
        u8SetProvider2 = (Provider<Set<ContributionProvider<u8_2>>>) (Provider) new yi0(signalsModule, 15);
        // The sizes 0 and 2 match the two f calls that follow and the absence of c calls.
        fx0 u8Sets = ms1.b(0, 2);
        u8Sets.f(u8SetProvider);
        u8Sets.f(u8SetProvider2);
        u8SetProvider3 = u8Sets.h();
        niProvider = fs1.b(new db0(u8SetProvider3, 27));
        qnSetProvider = (Provider<Set<ContributionProvider<q3.n_2>>>) (Provider) new yi0(signalsModule, 2);
        // This set comes from cj0 over the signalsModule argument rather than from a yi0 instance.
        koSetProvider = new cj0(signalsModule);
        hgSetProvider = (Provider<Set<ContributionProvider<hg0>>>) (Provider) new yi0(signalsModule, 6);
        f91SetProvider = (Provider<Set<ContributionProvider<f91>>>) (Provider) new yi0(signalsModule, 11);
        // Sized for one f call and no c calls. chProvider then wraps the result through db0 with
        // 22.
        fx0 f91Sets = ms1.b(0, 1);
        f91Sets.f(f91SetProvider);
        f91SetProvider2 = f91Sets.h();
        chProvider = fs1.b(new db0(f91SetProvider2, 22));
        hfSetProvider = (Provider<Set<ContributionProvider<hf>>>) (Provider) new yi0(signalsModule, 17);
        iiSetProvider = (Provider<Set<ContributionProvider<ii0>>>) (Provider) new yi0(signalsModule, 3);
    }

    
	/**
	 * Calls a() on wfProvider. The graph is fixed at construction, so each call goes through the
	 * same node built from signalsModule and the merged xf0 set.
	 */
	@Override
    public final wf0 a() {
        return wfProvider.a();
    }

    
	/**
	 * Calls a() on teProvider, the fs1.b-wrapped xb0 node with twelve inputs.
	 */
	@Override
    public final te0<mk0> b() {
        return teProvider.a();
    }

    
	/**
	 * Builds a new ra0 on every call from the application component, this component and both
	 * arguments. Nothing here checks the arguments or caches the result, so two calls return two
	 * distinct objects.
	 */
	@Override
    public final nk0 c(a00 configuration, ep parameters) {
        return new ra0(module, self, configuration, parameters);
    }

}
