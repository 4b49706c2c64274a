// Maven puts no AAR on a class path: unpack each one under target/aar/, point its artifact at the
// classes.jar, rewrite what aapt v1 can't read in its res/, and hand aapt the res folders and the
// packages (properties aar.res.args and aar.packages).
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def resArgs = new StringBuilder()
def packages = new StringBuilder()
project.artifacts.findAll { it.type == 'aar' }.sort { it.id }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    def done = new File(dir, '.done')
    if (!done.exists()) {
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def n = e.name
                if (e.directory || !(n == 'classes.jar' || n == 'R.txt' || n == 'AndroidManifest.xml'
                        || n.startsWith('res/') || (n.startsWith('libs/') && n.endsWith('.jar')))) return
                def out = new File(dir, n)
                out.parentFile.mkdirs()
                out.bytes = zip.getInputStream(e).bytes
            }
        }
        // resources for API 31 and up name framework attributes that the API-29 framework lacks
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachDir { d -> if (d.name =~ /-v(3[1-9]|[4-9][0-9])$/) d.deleteDir() }
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachFileRecurse { f ->

            if (!f.name.endsWith('.xml')) return
            def text = f.text
            def fixed = text
            if (f.parentFile.name.startsWith('values')) {
                fixed = fixed.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                fixed = fixed.replaceAll(/(<attr name="android:[^"]+") format="[^"]*"/, '$1')
                fixed = fixed.replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
            } else {
                fixed = fixed.replaceAll(/"@id\//, '"@+id/')
            }
            if (fixed != text) f.text = fixed
        }
        done.text = 'ok'
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) {
        jar.parentFile.mkdirs()
        new java.util.zip.ZipOutputStream(new FileOutputStream(jar)).close()
    }
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.extension = 'jar'
    a.artifactHandler = handler
    a.file = jar
    def libs = new File(dir, 'libs')
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resArgs.append(" -S ${res.absolutePath}")
    def rtxt = new File(dir, 'R.txt')
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (rtxt.exists() && rtxt.length() > 0 && manifest.exists()) {
        def m = (manifest.text =~ /package="([^"]+)"/)
        if (m.find()) packages.append(':').append(m.group(1))
    }
}
project.properties['aar.res.args'] = resArgs.toString()
project.properties['aar.packages'] = packages.toString()
