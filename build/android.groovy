// Android steps Maven cannot do by itself. Run by gmavenplus in generate-sources, after Maven
// resolved the project's own dependencies.
//  1. Dependencies declared with <type>aar</type> (and an exclusion of *:*) are roots: their
//     transitive graph is collected here, because Google's POMs often name AAR dependencies
//     without <type>aar</type>, which plain Maven then looks for as .jar and fails. Each G:A
//     takes its highest version in the graph (as Gradle does) unless dependencyManagement pins it;
//     what Maven already resolved itself wins over the graph (its scope is widened if needed).
//  2. Every AAR (roots, their graph, and AARs Maven resolved itself, e.g. Robolectric's
//     androidx.test:monitor) is unpacked to target/aar/; its classes.jar and libs/*.jar go on the
//     compile and test class path, by turning the artifact into a jar artifact.
//  3. aapt (v1) links src/main/res + every AAR's res/ against framework-res.apk into
//     target/resources.ap_ and writes R.java for the app and every library with an R.txt.
import java.util.zip.ZipFile
import org.apache.maven.artifact.Artifact
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.versioning.VersionRange
import org.apache.maven.plugin.MojoExecutionException
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency as ADependency
import org.eclipse.aether.graph.Exclusion as AExclusion
import org.eclipse.aether.artifact.DefaultArtifact as AArtifact
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.apache.maven.artifact.versioning.ComparableVersion

def p = project
def prop = { String n -> session.userProperties[n] ?: p.properties[n] }
File target = new File(p.build.directory)
File aarRoot = new File(target, 'aar')
File genDir = new File(target, 'generated-sources/r')
File apk = new File(target, 'resources.ap_')
String aapt = prop('aapt.executable') ?: 'aapt'
String frameworkRes = prop('android.framework.res')

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

// ---------- 0. sources: src/main/java and stubs/, less the pom's exclude list ----------
// Kotlin's Maven plugin has no excludes, so the included files are copied to
// target/src-included, which replaces src/main/java as the compile source root.
File included = new File(target, 'src-included')
included.deleteDir(); included.mkdirs()
def patterns = (prop('sources.excluded') ?: '').split(/\s+/).findAll { it }
def fs = java.nio.file.FileSystems.default
def matchers = patterns.collect { fs.getPathMatcher('glob:' + it) }
int nIncluded = 0, nExcluded = 0
['src/main/java', 'stubs'].collect { new File(p.basedir, it) }.findAll { it.isDirectory() }.each { root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
        def rel = root.toPath().relativize(f.toPath())
        if (matchers.any { it.matches(rel) }) { nExcluded++; return }
        File out = new File(included, rel.toString())
        if (out.exists()) throw new MojoExecutionException("source stands twice: ${rel}")
        out.parentFile.mkdirs(); out.bytes = f.bytes; nIncluded++
    }
}
p.compileSourceRoots.remove(new File(p.basedir, 'src/main/java').path)
p.addCompileSourceRoot(included.path)
log.info("android: ${nIncluded} sources included, ${nExcluded} excluded by sources.excluded")

// ---------- 1. transitive graph of the AAR roots ----------
RepositorySystem repoSystem = session.container.lookup(RepositorySystem)
def rs = new DefaultRepositorySystemSession(session.repositorySession)
rs.dependencyGraphTransformer = null          // keep every version; we choose below
def versions = [parseVersion: { String v -> new ComparableVersion(v) }]
def ga = { a -> "${a.groupId}:${a.artifactId}".toString() }
def toDep = { d, String ext ->
    new ADependency(new AArtifact(d.groupId, d.artifactId, d.classifier ?: '', ext, d.version),
            d.scope ?: 'compile', false, [] as List<AExclusion>)
}
def managed = []
p.dependencyManagement?.dependencies?.findAll { it.scope != 'import' }?.each { d ->
    managed << toDep(d, 'jar'); managed << toDep(d, 'aar')   // manage both spellings
}
def roots = p.dependencies.findAll { it.type == 'aar' }
Map<String, Artifact> have = [:]
p.artifacts.each { have[ga(it)] = it }
def graph = []
['compile', 'test'].each { scope ->
    def rootsOfScope = roots.findAll { (it.scope ?: 'compile') == scope || (scope == 'compile' && it.scope == 'provided') }
    if (!rootsOfScope) return
    def req = new CollectRequest(rootsOfScope.collect { toDep(it, 'aar') }, managed, p.remoteProjectRepositories)
    graph << [scope, repoSystem.collectDependencies(rs, req).root]
}
Map<String, String> best = [:]          // G:A -> highest version seen
Set visited = Collections.newSetFromMap(new IdentityHashMap())
def seen
seen = { n -> n.children.each { c ->
    if (!visited.add(c)) return
    def a = c.artifact; def k = ga(a)
    if (!best[k] || versions.parseVersion(a.version) > versions.parseVersion(best[k])) best[k] = a.version
    seen(c)
} }
graph.each { seen(it[1]) }
Map<String, List> chosen = [:]          // G:A -> [aetherArtifact, scope]
graph.each { scope, root ->
    def walk
    walk = { n -> n.children.each { c ->
        def a = c.artifact; def k = ga(a)
        if (a.version != best[k] || c.dependency.optional) return
        if (c.dependency.scope in ['test', 'provided', 'system'] && n != root) return
        if (chosen.containsKey(k)) return
        chosen[k] = [a, scope]
        walk(c)
    } }
    walk(root)
}
def resolve = { AArtifact a ->
    def exts = a.extension == 'aar' ? ['aar', 'jar'] : ['jar', 'aar']
    for (ext in exts) {
        try {
            return repoSystem.resolveArtifact(rs, new ArtifactRequest(
                    new AArtifact(a.groupId, a.artifactId, a.classifier, ext, a.version),
                    p.remoteProjectRepositories, null)).artifact
        } catch (ArtifactResolutionException ignored) { }
    }
    return null     // e.g. kotlin-stdlib-common 2.x: a POM without a jar
}
List<Artifact> added = []
chosen.each { k, v ->
    def (AArtifact a, String scope) = v
    Artifact existing = have[k]
    if (existing != null) {
        if (scope == 'compile' && existing.scope == 'test') existing.scope = 'compile'
        if (versions.parseVersion(a.version) > versions.parseVersion(existing.version))
            log.warn("android: ${k} is ${existing.version} in Maven's graph, the AARs want ${a.version}")
        return
    }
    def r = resolve(a)
    if (r == null) { log.warn("android: ${a} has neither an aar nor a jar: skipped"); return }
    def ma = new DefaultArtifact(r.groupId, r.artifactId, VersionRange.createFromVersion(r.version),
            scope, r.extension, r.classifier ?: null, new DefaultArtifactHandler(r.extension))
    ma.file = r.file
    if (r.extension == 'jar') ma.artifactHandler = jarHandler
    added << ma
    have[k] = ma
}

// Gradle aligns e.g. fragment/fragment-ktx or collection/collection-ktx through constraints in
// its module metadata, which POMs lack: report androidx groups whose artifacts differ in version
// (pin them in dependencyManagement when the -ktx or -jvm halves disagree).
p.artifacts.findAll { it.groupId.startsWith('androidx.') }.groupBy { it.groupId }.each { g, as ->
    def vs = as.collect { it.baseVersion }.unique()
    if (vs.size() > 1) log.info("android: versions differ in ${g}: " + as.collect { "${it.artifactId}:${it.baseVersion}" }.join(', '))
}

// ---------- 2. AARs -> class path ----------
p.resolvedArtifacts = new LinkedHashSet(p.artifacts + added)
def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            File out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) return
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> zf.getInputStream(e).withCloseable { os << it } }
        }
    }
}

// aapt v1 reads only what aapt v1 wrote; AARs are built by aapt2 against newer frameworks.
// Library res/ is copied to res-aapt1/ with: <id> -> <item type="id">, format dropped from
// android: attrs in styleables, android: attrs that framework-res (API 29) lacks dropped from
// styleables, styles and XML files, aapt2-only tags (<macro>, <overlayable>, staging groups) dropped.
File fwAttrsFile = new File(target, 'framework-attrs.txt')
if (!fwAttrsFile.exists()) {
    def dump = new ProcessBuilder(aapt, 'dump', 'resources', frameworkRes).redirectErrorStream(true).start()
    def names = [] as TreeSet
    dump.inputStream.eachLine { l ->
        def m = (l =~ /spec resource 0x0101[0-9a-f]{4} android:attr\/(\w+): flags=0x4/)
        if (m.find()) names << m.group(1)
    }
    dump.waitFor()
    fwAttrsFile.parentFile.mkdirs(); fwAttrsFile.text = names.join('\n') + '\n'
}
Set<String> fwAttrs = fwAttrsFile.readLines() as HashSet
def dropped = [] as TreeSet
def skippedDirs = [] as TreeSet
int frameworkApi = (prop('android.framework.api') ?: '29') as int
def known = { String n -> boolean k = fwAttrs.contains(n); if (!k) dropped << n; k }
def normalizeValues = { String t ->
    t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
    t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%p?)\s*<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
    t = t.replaceAll(/(?s)<(font|layout|raw|xml|menu|anim|animator|interpolator|mipmap|transition|navigation)(\s+name="[^"]+"\s*)>(.*?)<\/\1>/,
            '<item type="$1"$2>$3</item>')                         // aapt2 alias tags, e.g. <font name=..>
    t = t.replaceAll(/(?s)<(macro|overlayable|staging-public-group|staging-public-group-final)\b[^>]*?(\/>|>.*?<\/\1>)/, '')
    t = t.replaceAll(/(?s)<attr\s[^>]*?name="android:(\w+)"[^>]*?(\/>|>.*?<\/attr>)/) { all, n, rest ->
        known(n) ? "<attr name=\"android:${n}\"/>" : '' }
    t = t.replaceAll(/(?s)<item\s[^>]*?name="android:(\w+)"[^>]*?(\/>|>.*?<\/item>)/) { all, n, rest ->
        known(n) ? all : '' }
    t
}
def normalizeXml = { String t ->
    t = t.replaceAll(/\s+android:(\w+)\s*=\s*"[^"]*"/) { all, n -> known(n) ? all : '' }
    t.replace('"@id/', '"@+id/')      // aapt v1 needs forward references to ids as @+id
}
def normalizeRes = { File src, File dst ->
    File stamp = new File(dst.parentFile, dst.name + '.stamp')
    if (stamp.exists() && stamp.lastModified() >= src.lastModified()) return dst
    dst.deleteDir()
    // aapt2 macros (<macro name="m">value</macro>, used as @macro/m, material 1.6+): inline them
    Map<String, String> macros = [:]
    src.eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { f ->
        (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { all, n, v -> macros[n] = v.trim() }
    } }
    def inline = { String t ->
        for (int i = 0; i < 5 && t.contains('@macro/'); i++)
            t = t.replaceAll(/@macro\/(\w+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
        t
    }
    src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def v = (f.parentFile.name =~ /-v(\d+)$/)         // e.g. color-v31: needs a newer framework
        if (v.find() && (v.group(1) as int) > frameworkApi) { skippedDirs << f.parentFile.name; return }
        File out = new File(dst, src.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        if (f.name.endsWith('.xml')) {
            String t = f.getText('UTF-8')
            t = inline(t)
            out.setText(f.parentFile.name.startsWith('values') ? normalizeValues(t) : normalizeXml(t), 'UTF-8')
        } else {
            out.bytes = f.bytes
        }
    }
    stamp.text = ''
    dst
}
List<File> libRes = []
Map<String, List<File>> libRtxt = [:]   // library package -> its R.txt files
List<Artifact> extra = []
p.artifacts.findAll { it.type == 'aar' && it.file != null }.each { a ->
    File dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.baseVersion}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs(); unzip(a.file, dir); stamp.text = a.file.path
    }
    File classes = new File(dir, 'classes.jar')
    a.file = classes.exists() ? classes : dir
    a.artifactHandler = jarHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { j ->
        def la = new DefaultArtifact(a.groupId, a.artifactId + '__' + (j.name - '.jar'), a.versionRange,
                a.scope, 'jar', null, jarHandler)
        la.file = j
        extra << la
    }
    File res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0)
        libRes << (prop('android.res.rewrite') == 'false' ? res : normalizeRes(res, new File(dir, 'res-aapt1')))
    File rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) {
        def m = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)
        if (m.find()) libRtxt.get(m.group(1), []) << rtxt
    }
}
// Maven re-filters getArtifacts() from the resolved set before each mojo, so add there
// (this script's own filter is test scope, so p.artifacts is the whole resolved set)
p.resolvedArtifacts = new LinkedHashSet(p.artifacts + extra)
if (dropped) log.info("android: dropped android: attrs unknown to framework-res: ${dropped.join(', ')}")
if (skippedDirs) log.info("android: skipped library res dirs newer than API ${frameworkApi}: ${skippedDirs.join(', ')}")
new File(target, 'android-classpath.txt').text =
        p.artifacts.collect { "${it.scope}\t${it.groupId}:${it.artifactId}:${it.version}\t${it.file}" }.join('\n') + '\n'

// ---------- 3. aapt ----------
File manifest = new File(p.basedir, 'src/main/AndroidManifest.xml')
File appRes = new File(p.basedir, 'src/main/res')
File assets = new File(p.basedir, 'src/main/assets')
def pm = (manifest.text =~ /package="([^"]+)"/)
String appPackage = pm.find() ? pm.group(1) : null
libRtxt.remove(appPackage)
genDir.deleteDir(); genDir.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', frameworkRes, '-J', genDir.path, '-F', apk.path,
           '--output-text-symbols', target.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
libRes.each { cmd += ['-S', it.path] }
if (assets.isDirectory()) cmd += ['-A', assets.path]
log.info("android: ${libRes.size()} library res dirs, R for ${appPackage} + ${libRtxt.size()} library packages")
new File(target, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
def proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
String out = proc.inputStream.text
int rc = proc.waitFor()
new File(target, 'aapt-output.txt').text = out
if (rc != 0) {
    log.error(out.readLines().take(60).join('\n'))
    throw new MojoExecutionException("aapt failed (exit ${rc}); see target/aapt-output.txt")
}

// ---------- 4. library R classes ----------
// Like AGP: each library package gets an R with the symbols of its own R.txt, valued from the
// app's final R.txt. Styleables are rebuilt: framework attr ids are kept from the library's
// R.txt (so attrs that API 29 lacks, e.g. android:lStar, still get their real id and index,
// which Robolectric's SDK 35 framework knows), app attrs are looked up by name, then sorted.
Map<String, String> appIds = [:]
new File(target, 'R.txt').eachLine { l ->
    def t = l.split(' ')
    if (t[0] == 'int' && t[1] != 'styleable') appIds["${t[1]}/${t[2]}".toString()] = t[3]
}
def hex = { long v -> String.format('0x%08x', v) }
libRtxt.each { pkg, files ->
    Map<String, Map<String, String>> types = new TreeMap()          // type -> name -> java decl
    String cur = null; List<String> curIds = null; List curKids = null
    def flush = {
        if (cur == null) return
        def entries = curKids.collect { kid ->
            long id = Long.decode(curIds[kid[1] as int])
            String attr = kid[0].substring(cur.length() + 1)
            if ((id >>> 24) != 0x01) id = Long.decode(appIds["attr/${attr}".toString()] ?: '0x0')
            [kid[0], id]
        }.sort { it[1] }
        def sty = types.get('styleable', new TreeMap())
        sty[cur] = "public static final int[] ${cur} = { ${entries.collect { hex(it[1]) }.join(', ')} };"
        entries.eachWithIndex { e, i -> sty[e[0]] = "public static final int ${e[0]} = ${i};" }
        cur = null
    }
    files.each { f -> f.eachLine { l ->
        if (l.startsWith('int[] styleable ')) {
            flush()
            def m = (l =~ /int\[\] styleable (\S+) \{(.*)\}/); m.find()
            cur = m.group(1); curIds = m.group(2).split(',')*.trim().findAll { it }; curKids = []
        } else {
            def t = l.split(' ')
            if (t.length < 4) return
            if (t[1] == 'styleable') { if (cur != null && t[2].startsWith(cur + '_')) curKids << [t[2], t[3]] }
            else { flush(); types.get(t[1], new TreeMap())[t[2]] =
                    "public static final int ${t[2]} = ${appIds["${t[1]}/${t[2]}".toString()] ?: t[3]};" }
        }
    } ; flush() }
    File rJava = new File(genDir, pkg.replace('.', '/') + '/R.java')
    rJava.parentFile.mkdirs()
    rJava.withWriter('UTF-8') { w ->
        w << "package ${pkg};\n\npublic final class R {\n  private R() {}\n"
        types.each { type, fields ->
            w << "  public static final class ${type} {\n    private ${type}() {}\n"
            fields.values().each { w << '    ' << it << '\n' }
            w << '  }\n'
        }
        w << '}\n'
    }
}
p.addCompileSourceRoot(genDir.path)
