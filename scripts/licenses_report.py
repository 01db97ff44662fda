#!/usr/bin/env python3
"""Writes the dependency report the app ships (src/main/assets/app/cash/licensee/artifacts.json,
read by feature.licenses LicenseFileProviderImpl) from the libraries pom.xml lists for the app
(compile and runtime scope), with each library's name, licences and project page taken from its
POM in the local Maven repository (following parent POMs)."""
import json, os, re, sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
NS = {'m': 'http://maven.apache.org/POM/4.0.0'}
OUT = os.path.join(ROOT, 'src/main/assets/app/cash/licensee/artifacts.json')


def text(el, path):
    found = el.find(path, NS)
    if found is None:
        found = el.find(path.replace('m:', ''))
    return found.text.strip() if found is not None and found.text else None


def pom(group, artifact, version):
    path = os.path.join(REPO, *group.split('.'), artifact, version, f'{artifact}-{version}.pom')
    if not os.path.isfile(path):
        return None
    try:
        return ET.parse(path).getroot()
    except ET.ParseError:
        return None


def describe(group, artifact, version, depth=0):
    root = pom(group, artifact, version)
    info = {'name': None, 'url': None, 'scm': None, 'licenses': []}
    if root is None:
        return info
    info['name'] = text(root, 'm:name')
    info['url'] = text(root, 'm:url')
    info['scm'] = text(root, 'm:scm/m:url')
    for lic in root.findall('m:licenses/m:license', NS) + root.findall('licenses/license'):
        info['licenses'].append({'name': text(lic, 'm:name'), 'url': text(lic, 'm:url')})
    parent = root.find('m:parent', NS)
    if parent is not None and depth < 5 and (not info['licenses'] or not (info['scm'] or info['url'])):
        up = describe(text(parent, 'm:groupId'), text(parent, 'm:artifactId'), text(parent, 'm:version'), depth + 1)
        info['licenses'] = info['licenses'] or up['licenses']
        info['scm'] = info['scm'] or up['scm']
        info['url'] = info['url'] or up['url']
    return info


def main():
    tree = ET.parse(os.path.join(ROOT, 'pom.xml')).getroot()
    artifacts = []
    for dep in tree.findall('m:dependencies/m:dependency', NS):
        scope = text(dep, 'm:scope') or 'compile'
        if scope not in ('compile', 'runtime'):
            continue
        group, artifact, version = text(dep, 'm:groupId'), text(dep, 'm:artifactId'), text(dep, 'm:version')
        if not version or '$' in version:
            continue
        info = describe(group, artifact, version)
        link = info['scm'] or info['url']
        if link and link.startswith('scm:'):
            link = None
        artifacts.append({
            'groupId': group, 'artifactId': artifact, 'version': version,
            **({'name': info['name']} if info['name'] and '${' not in info['name'] else {}),
            'unknownLicenses': [{k: v for k, v in l.items() if v} for l in info['licenses']],
            **({'scm': {'url': link}} if link and link.startswith('http') else {}),
        })
    artifacts.sort(key=lambda a: (a['groupId'], a['artifactId']))
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    with open(OUT, 'w') as f:
        json.dump(artifacts, f, indent=1)
        f.write('\n')
    print(f'licenses: {len(artifacts)} libraries -> {os.path.relpath(OUT, ROOT)}')


if __name__ == '__main__':
    sys.exit(main())
